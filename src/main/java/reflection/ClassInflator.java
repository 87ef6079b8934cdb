package reflection;

import app.vpn.ClassSpec;

/**
 * Makes the class a config names, through its public no-argument constructor.
 */
public final class ClassInflator {

    public static final ClassInflator INSTANCE = new ClassInflator();

    private ClassInflator() {
    }

    /** The new instance, or null for no spec; a class that cannot be made fails with its cause. */
    @SuppressWarnings("unchecked")
    public <T> T inflate(ClassSpec<T> spec) {
        if (spec == null) {
            return null;
        }
        try {
            return (T) Class.forName(spec.getClassName()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + spec.getClassName(), e);
        }
    }
}
