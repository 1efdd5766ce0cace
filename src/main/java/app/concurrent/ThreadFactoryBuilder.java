/*
 * Builds thread factories that create each thread through a backing factory (the JDK default when
 * none is set) and then apply an optional name, daemon flag, priority and uncaught-exception
 * handler. Settings live in public fields where null means "keep what the backing factory chose".
 * build() copies the fields into final locals, so later changes to the builder leave factories
 * already built unchanged. Names come from the format filled with a per-factory counter that
 * starts at 0.
 */
package app.concurrent;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactoryBuilder {

    public String nameFormat = null;
    public Boolean daemon = null;
    public Integer priority = null;
    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    public ThreadFactory backingThreadFactory = null;

    public static String formatArgs(String format, Object[] args) {
        return format(format, args);
    }

    public static ThreadFactory buildThreadFactory(ThreadFactoryBuilder builder) {
        final String nameFormat = builder.nameFormat;
        final Boolean daemon = builder.daemon;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler handler = builder.uncaughtExceptionHandler;


        final ThreadFactory backingThreadFactory = builder.backingThreadFactory == null ? Executors.defaultThreadFactory() : builder.backingThreadFactory;
        // One counter per built factory, created only when a name format is set; AtomicLong gives
        // threads made concurrently by the same factory distinct numbers.
        final AtomicLong count = nameFormat != null ? new AtomicLong(0) : null;
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = backingThreadFactory.newThread(runnable);

                if (nameFormat != null) {
                    // With format "worker-%d" the first thread is named "worker-0", the next
                    // "worker-1", and so on.
                    thread.setName(formatArgs(nameFormat, new Object[]{Long.valueOf(count.getAndIncrement())}));
                }

                if (daemon != null) {
                    thread.setDaemon(daemon);
                }

                if (priority != null) {
                    // Thread.setPriority throws IllegalArgumentException outside
                    // MIN_PRIORITY..MAX_PRIORITY, and setPriority on the builder stores the value
                    // unchecked, so a bad value only surfaces here.
                    thread.setPriority(priority);
                }

                if (handler != null) {
                    thread.setUncaughtExceptionHandler(handler);
                }

                return thread;
            }
        };
    }

    public static String format(String format, Object... args) {
        // Locale.ROOT keeps the formatted digits the same whatever the default locale is.
        return String.format(Locale.ROOT, format, args);
    }

    public ThreadFactory build() {
        return buildThreadFactory(this);
    }

    public ThreadFactoryBuilder setDaemon(boolean daemon) {
        this.daemon = daemon;
        return this;
    }

    /**
     * The probe passes the single argument 0, so a format that needs two arguments or a
     * non-integer conversion throws here rather than in newThread.
     */
    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        // fails early if the format is invalid
        format(nameFormat, 0);
        this.nameFormat = nameFormat;
        return this;
    }

    public ThreadFactoryBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
