// Replaces the IPostRepVOToUI library (not available): the pool that runs Tasks.
package gnnt.MEBS.IPostRepVOToUI.threadpool;

import gnnt.MEBS.IPostRepVOToUI.task.Task;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts with its core threads; while more than growThreshold tasks wait, each new task adds a thread, up to the maximum.
 * Idle threads end after the keep-alive time.
 */
public class ThreadPool {
    private final ThreadPoolExecutor mExecutor;
    private final int mGrowThreshold;

    ThreadPool(ThreadPoolExecutor executor, int growThreshold) {
        this.mExecutor = executor;
        this.mGrowThreshold = growThreshold;
    }

    public void addTask(Task task) {
        try {
            mExecutor.execute(task);
        } catch (RejectedExecutionException e) {
            return; // the pool has exited or its queue is full
        }
        synchronized (this) {
            int core = mExecutor.getCorePoolSize();
            if (mExecutor.getQueue().size() > mGrowThreshold && core < mExecutor.getMaximumPoolSize()) {
                mExecutor.setCorePoolSize(core + 1);
            }
        }
    }

    /** Stops the workers; queued tasks are dropped. */
    public void exit() {
        mExecutor.shutdownNow();
    }
}
