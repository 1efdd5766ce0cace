/*
 * Configures and builds ThreadFactory instances. Setters record an optional name pattern, daemon
 * flag and priority, and build() wraps a backing factory so each new thread gets those settings. A
 * null field keeps the backing factory's choice.
 */
package app.upload2;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 线程名称生成类
 */
public final class ThreadFactoryBuilder {

    public String namePattern = null;
    public Boolean daemon = null;
    public Integer priority = null;
    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    public ThreadFactory threadFactory = null;

    public static String formatName(String namePattern, Object[] arg){
        return format(namePattern, arg);
    }

    /**
     * The builder's fields are copied into finals here, so changing the builder after build() does
     * not affect factories already made.
     */
    public static ThreadFactory buildThreadFactory(ThreadFactoryBuilder builder){

        final String nameFormat = builder.namePattern;
        final Boolean daemon = builder.daemon;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        final ThreadFactory threadFactory = builder.threadFactory;
        // 使用Executors 来创建默认的 ThreadFactory
        final ThreadFactory backingThreadFactory = (null != threadFactory) ? threadFactory : Executors.defaultThreadFactory();
        // 当名称格式为空值表明不需要一个非零值时 counter 将保持为null值,否则为0
        final AtomicLong count = (null != nameFormat) ? new AtomicLong(0) : null;
        // 覆写newThread方法添加额外的配置
        return new ThreadFactory() {

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = backingThreadFactory.newThread(runnable);
                // 当线程名称格式有值则设置线程名称
                if (null != nameFormat) {
                    // The counter starts at 0 and is shared by all threads of this factory, so
                    // pattern "upload-%d" names threads "upload-0", "upload-1", and so on.
                    thread.setName(formatName(nameFormat, new Object[] {count.getAndIncrement()}));
                }
                // 设置线程是否为守护线程，true 为守护线程 false 为非守护线程
                if (null != daemon) {
                    thread.setDaemon(daemon);
                }
                // 设置线程优先级
                if (null != priority) {
                    // Thread.setPriority throws IllegalArgumentException for values outside 1 to
                    // 10.
                    thread.setPriority(priority);
                }
                // 设置线程的未捕获异常处理程序
                if (null != uncaughtExceptionHandler) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
                return thread;
            }
        };
    }

    public static String format(String template, Object ... arg){
        // Locale.ROOT keeps digits in thread names independent of the device locale.
        return String.format(Locale.ROOT, template,arg);
    }


    public ThreadFactory build(){
        return buildThreadFactory(this);
    }

    public ThreadFactoryBuilder setDaemon(boolean daemon){
        this.daemon = daemon;
        return this;
    }

    public ThreadFactoryBuilder setNameFormat(String nameFormat){
        // 检查名称格式识别有效的否，不合法的名称格式将导致异常
        format(nameFormat, 0);
        // The trial format with 0 above throws for a malformed pattern before it is stored. A bad
        // pattern therefore fails at configuration time instead of at first thread creation.
        this.namePattern = nameFormat;
        return this;
    }

    public ThreadFactoryBuilder setPriority(int priority){
        this.priority = priority;
        return this;
    }
}
