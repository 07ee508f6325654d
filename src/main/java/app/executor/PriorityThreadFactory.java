/*
 * Creates plain threads that set their own Android scheduling priority as the first step of
 * running the given task.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    private final int priority;

    public PriorityThreadFactory(final int priority) {
        this.priority = priority;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Thread newThread(final Runnable runnable) {
        final Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // With one argument, setThreadPriority applies to the calling thread, so it
                    // must run inside the new thread. A failure is ignored and the task still
                    // runs.
                    android.os.Process.setThreadPriority(priority);

                } catch (final Throwable t) {
                    /* ignore */
                }
                runnable.run();
            }
        };
        return new Thread(wrapperRunnable);
    }
}
