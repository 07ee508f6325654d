/*
 * Runs RequestTask objects on a fixed pool whose waiting queue is ordered by priority, then by
 * submission sequence. submit wraps each task in a PriorityFuture, which is the Comparable element
 * the PriorityBlockingQueue sorts.
 */
package app.executor;

import app.network.common.Priority;
import app.network.RequestTask;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor extends ThreadPoolExecutor {
    /**
     * See {@link ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, java.util.concurrent.BlockingQueue, ThreadFactory)}.
     *
     * @param poolSize the number of threads to keep in the pool
     * @param factory  the factory to use when creating new threads
     */
    public PriorityExecutor(final int poolSize, final ThreadFactory factory) {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past poolSize and the 0 ms keep-alive has no effect.
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), factory);
    }

    /**
     * PriorityExecutor always returns a {@link Future} of type {@link PriorityFuture}.
     */
    @Override
    public Future<?> submit(final Runnable task) {
        // Only a RequestTask can be submitted, because any other Runnable fails this cast.
        final PriorityFuture priorityFuture = new PriorityFuture((RequestTask) task);
        execute(priorityFuture);
        return priorityFuture;
    }

    /**
     * Integrates {@link FutureTask} and {@link Comparable} for priority based execution of {@link RequestTask tasks} with a
     * {@link PriorityExecutor}.
     */
    public static final class PriorityFuture extends FutureTask<RequestTask> implements Comparable {
        public final RequestTask request;

        public PriorityFuture(final RequestTask requestTask) {
            super(requestTask, null);
            this.request = requestTask;
        }


        @Override
        public int compareTo(final Object another) {
            final PriorityFuture anotherFuture = (PriorityFuture) another;
            final Priority priorityOne = request.priority;
            final Priority priorityTwo = anotherFuture.request.priority;
            // A higher priority ordinal sorts first, and equal priorities fall back to sequence,
            // lower first. Example: ordinals 2 against 0 give 0 - 2 = -2, so this task goes ahead;
            // sequences 5 against 7 also give -2.
            return priorityOne == priorityTwo ? request.sequence
                    - anotherFuture.request.sequence : priorityTwo.ordinal() - priorityOne.ordinal();
        }

    }
}
