// Replaces the IPostRepVOToUI library (not available): builds ThreadPools.
package gnnt.MEBS.IPostRepVOToUI.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {
    /**
     * @param growThreshold number of waiting tasks above which the pool grows past corePoolSize (up to maxPoolSize)
     */
    public static ThreadPool newDynamicThreadPool(int corePoolSize, int maxPoolSize, int growThreshold, long keepAliveTime,
                                                  TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue);
        executor.allowCoreThreadTimeOut(true);
        return new ThreadPool(executor, growThreshold);
    }
}
