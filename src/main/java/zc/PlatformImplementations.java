/*
 * Looks up Throwable.addSuppressed by reflection once, in the nested class's static initializer.
 * The cached Method then attaches a suppressed throwable, and nothing happens when no match was
 * found. Errors from the reflective call are rethrown unchecked. A FallbackThreadLocalRandom is
 * also supplied as the default random source.
 */
package zc;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class PlatformImplementations {

    public static final class ReflectThrowable {
        public static final Method addSuppressed;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int length = throwableMethods.length;
            int getterIndex = 0;
            Method method = null;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                Method candidate = throwableMethods[index];
                Object parameterType = null;
                boolean matches = false;
                // A candidate matches only when it is named addSuppressed with exactly one
                // parameter of type Throwable. The first match ends the scan.
                if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = candidate.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    if (parameterTypes.length == 1) {
                        parameterType = parameterTypes[0];
                    }
                    if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                        matches = true;
                    }
                }
                if (matches) {
                    method = candidate;
                    break;
                }
                index++;
            }
            // This stays null when nothing matched, which makes addSuppressed a no-op.
            addSuppressed = method;
            int length2 = throwableMethods.length;
            // Scans for getSuppressed; the result is not kept.
            for (; getterIndex < length2 && !Intrinsics.areEqual(throwableMethods[getterIndex].getName(), "getSuppressed"); getterIndex++) {
            }
        }
    }

    public void addSuppressed(Throwable first, Throwable second) {
        try {
            Method method = ReflectThrowable.addSuppressed;
            if (method == null) {
                return;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so that wrapper is what gets rethrown.
            method.invoke(first, second);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Random defaultPlatformRandom() {
        return new FallbackThreadLocalRandom();
    }

    /**
     * The cast to T is unchecked and erased, so the throwable, checked or not, is thrown unchanged
     * without being declared. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
