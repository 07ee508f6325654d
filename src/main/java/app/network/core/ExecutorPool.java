/*
 * Builds two background thread pools that share one background-priority thread factory, plus an
 * executor that posts work to the main looper.
 */
package app.network.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.executor.PriorityExecutor;
import app.executor.PriorityThreadFactory;

import java.util.concurrent.Executor;

/**
 * The threads requests run on, and the main-thread executor their answers are handed over on.
 */
public class ExecutorPool {

    public final PriorityExecutor networkExecutor;
    public final PriorityExecutor immediateExecutor;
    public final Executor callbackExecutor;

    public ExecutorPool() {
        PriorityThreadFactory factory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        // Two threads per core plus one. On a 4-core device that is 9, while immediateExecutor
        // always has 2.
        networkExecutor = new PriorityExecutor(Runtime.getRuntime().availableProcessors() * 2 + 1, factory);
        immediateExecutor = new PriorityExecutor(2, factory);
        // The handler is bound to the main looper, so every command given to callbackExecutor runs
        // on the UI thread, whichever thread calls execute.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callbackExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };
    }
}
