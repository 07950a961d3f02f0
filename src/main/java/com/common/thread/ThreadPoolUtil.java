/*
 * Singleton holding a bounded pool for immediate tasks and a scheduled pool for delayed ones. The
 * static execute overloads reach the single instance through getInstance and hand off to the
 * private executeAction methods; passing a delay picks the scheduled pool.
 */
package com.common.thread;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ObjectUtils;

public class ThreadPoolUtil {

    private ExecutorService executorService;
    private ScheduledThreadPoolExecutor scheduledExecutorService;
    //关于时间上的推迟执行的线程池
    private ScheduledThreadPoolExecutor delayedExecutorService;

    private ThreadPoolUtil() {
        ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("demo-pool-%d").build();
        // Ten core threads, growing to 20 only once the 1024-slot queue is full; with both full,
        // AbortPolicy makes execute throw RejectedExecutionException.
        executorService = new ThreadPoolExecutor(10, 20, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(1024), threadFactory, new ThreadPoolExecutor.AbortPolicy());

        scheduledExecutorService = new ScheduledThreadPoolExecutor(
                10, threadFactory, new ThreadPoolExecutor.AbortPolicy());

        // Delayed tasks share the scheduled pool.
        delayedExecutorService = scheduledExecutorService;
    }

    public static ThreadPoolUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Built on the first getInstance call; JVM class initialisation makes that creation happen
     * once.
     */
    private static class SingletonHolder {
        private static final ThreadPoolUtil INSTANCE = new ThreadPoolUtil();
    }

    public static void execute(Runnable runnable, Integer second) {
        getInstance().executeAction(runnable, second);
    }

    public static void execute(Runnable runnable) {
        getInstance().executeAction(runnable);
    }

    /**
     * 立即执行
     *
     * @param runnable
     */
    private void executeAction(Runnable runnable) {
        executorService.execute(runnable);
    }

    /**
     * 延迟执行
     *
     * @param runnable
     * @param second   延迟秒数，为空时10秒后执行
     */
    private void executeAction(Runnable runnable, Integer second) {
        // A null delay becomes 10, so execute(task, null) runs task after 10 seconds.
        second = ObjectUtils.firstNonNull(second, 10);
        delayedExecutorService.schedule(runnable, second, TimeUnit.SECONDS);

    }
}
