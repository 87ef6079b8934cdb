/*
 * Reflectively invokes a static method that returns a Long, at most once per class across all
 * instances and threads, and caches the result in a volatile static. Each execute then writes the
 * cached value into the shared message builder's instance. It does this while holding the
 * builder's lock and performs a pending copy-on-write first.
 */
package app.media;

import java.lang.reflect.InvocationTargetException;

public final class LongValueTask extends ReflectiveTask {
    public static final Object cacheLock = new Object();
    public static volatile Long cachedValue = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // Double-checked locking: the volatile read lets threads skip the lock once the value is
        // set, and the second check under the lock stops two threads from both invoking the
        // method. The null receiver is how Method.invoke calls a static method.
        if (cachedValue == null) {
            synchronized (LongValueTask.cacheLock) {
                if (cachedValue == null) {
                    //noinspection JavaReflectionInvocation
                    cachedValue = (Long) this.method.invoke(null);
                }
            }
        }

        // Holding the builder's monitor makes the copy-on-write and the value write a single step
        // with respect to other code that locks the same builder.
        synchronized (this.builder) {
            MessageBuilder messageBuilder = this.builder;
            long value = cachedValue;
            // The copy runs before the mutation and the flag is cleared, so each builder is copied
            // only once.
            if (messageBuilder.needsCopy) {
                messageBuilder.copyOnWrite();
                messageBuilder.needsCopy = false;
            }
            SignalMessage.setLongValue((SignalMessage) messageBuilder.instance, value);
        }
    }

    public LongValueTask(ReflectionContext context, SignalRecord record, int i) {
        super(context, "zo8V8X8kshYkxeE23t3OyXdoh3FPhn0ETnxP8vKAUZieFhalf6x5LNoDw8Q1oLRS", "Hf9bLUdYmax5D0LRClBe+btGIzujcFqCaWfEHh3uyxz=", record, i, 22);
    }
}
