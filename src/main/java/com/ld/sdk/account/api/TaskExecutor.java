package com.ld.sdk.account.api;

import com.ld.sdk.account.utils.Logger;

import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行类
 */

public class TaskExecutor {

    /**
     * 执行异步任务的线程池
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 定时器
     */
    public Timer timer = new Timer();

    /**
     * 联网任务队列
     */
    public TaskQueue taskQueue = new TaskQueue();

    /**
     * 队列
     */
    public class TaskQueue extends ConcurrentLinkedQueue {

        private TaskQueue() {
        }

        @Override
        public boolean add(Object o) {
            // The unchecked cast means adding anything that is not a Runnable throws
            // ClassCastException.
            return enqueue((Runnable) o);
        }

        public boolean enqueue(final Runnable task) {
            boolean first;
            synchronized (this) {
                super.add(task);
                first = size() == 1;
            }
            Logger.d("网络任务队列的个数--> " + this.size());
            // Only the enqueue that finds the queue empty submits a worker, which then drains
            // the queue; later tasks wait for that worker.
            if (first) {
                TaskExecutor.this.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Tasks waiting in the queue are run one at a time in FIFO order until
                        // peek returns null; each is removed only after it has run.
                        Runnable runnable = (Runnable) peek();
                        while (runnable != null) {
                            try {
                                runnable.run();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                            synchronized (TaskQueue.this) {
                                poll();                     // 移除队头元素
                                runnable = (Runnable) peek();
                            }
                            Logger.d("网络任务队列的个数--> " + TaskQueue.this.size());
                        }
                    }
                });
            }
            return true;
        }
    }

    public static TaskExecutor instance;

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable command) {

        // A null command is ignored without any error.
        if (command == null) {
            return;
        }
        executor.execute(command);
    }

}
