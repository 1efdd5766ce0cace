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
            super.add(task);
            Logger.d("网络任务队列的个数--> " + this.size());
            // After add, size is always at least 1, so every enqueue submits a worker that runs
            // its own task and then drains the queue.
            if (size() >= 1) {
                TaskExecutor.this.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The new task runs right away even while other workers are draining, so
                        // tasks can run concurrently and more than once; poll removes the head,
                        // which may not be this task.
                        task.run();                 // 执行新加入的任务
                        poll();                     // 移除队头元素
                        Logger.d("网络任务队列的个数--> " + TaskQueue.this.size());
                        // Tasks still waiting in the queue are run in FIFO order until peek
                        // returns null.
                        while (true) {
                            Runnable runnable = (Runnable) peek();
                            if (runnable == null) {
                                break;
                            }
                            runnable.run();
                            poll();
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

    public void execute2(Runnable command) {

        // A null command is ignored without any error.
        if (command == null) {
            return;
        }
        executor.execute(command);
    }

}
