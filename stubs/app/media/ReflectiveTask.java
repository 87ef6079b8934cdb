package app.media;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the ad SDK (AdMob): the base of its signal collectors. It resolves the static
 * method named by the encrypted names and writes what execute finds into the signal's builder.
 */
public abstract class ReflectiveTask {
    public final ReflectionContext context;
    public final Method method;
    public final MessageBuilder builder;
    public final int index;
    public final int slot;

    public ReflectiveTask(ReflectionContext context, String className, String methodName, SignalRecord record, int index, int slot) {
        this.context = context;
        this.method = context.method(className, methodName);
        this.builder = record;
        this.index = index;
        this.slot = slot;
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
