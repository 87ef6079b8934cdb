/*
 * Creates threads through the default executor thread factory, then renames each one, so every
 * thread made here carries the same given name.
 */
package threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Makes threads that carry the given name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final ThreadFactory factory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = factory.newThread(runnable);
        // Replaces the default pool-style name and adds no counter.
        thread.setName(name);
        return thread;
    }
}
