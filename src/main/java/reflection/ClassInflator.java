/*
 * Reflectively instantiates the class a ClassSpec names, through its declared no-argument
 * constructor, and wraps any reflective failure in an IllegalStateException.
 */
package reflection;

import app.vpn.ClassSpec;

/**
 * Makes the class a ClassSpec names, through its no-argument constructor.
 */
public class ClassInflator {
    public static final ClassInflator INSTANCE = new ClassInflator();

    @SuppressWarnings("unchecked")
    public <T> T inflate(ClassSpec<? extends T> spec) {
        try {
            // The cast is unchecked, so a class of the wrong type fails only where the result is
            // used.
            return (T) Class.forName(spec.getClassName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + spec.getClassName(), e);
        }
    }
}
