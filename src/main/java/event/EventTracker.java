/*
 * Keeps one PublishSubject for the process. post wraps key and value in an Event and pushes it,
 * and each subscribed Listener filters the stream by key and hands the value to its receiver. The
 * Disposable returned by subscribe is the only way to stop a listener, so the subscriber owns it.
 */
package event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide string-keyed event bus of the cloud drive module (upload success or failure,
 * token expiry, push results, ...). post and track are the same: they hand the value to every
 * current listener of the key. Events are not kept; a listener sees only what is posted after it
 * subscribed. Listeners ({@link #listen}) get the values of their key on the main thread.
 */
public final class EventTracker {
    private static volatile EventTracker instance;

    /**
     * toSerialized lets post be called from several threads at once while the subject still
     * delivers one event at a time.
     */
    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /** Sends value to the listeners of key; a null value is sent as an empty string. */
    public void post(String key, Object value) {
        // RxJava 2 rejects null items, so a null value is replaced before it enters the stream.
        bus.onNext(new Event(key, value == null ? "" : value));
    }

    /** Same as post. */
    public void track(String key, Object value) {
        post(key, value);
    }

    /** A listener of one key: {@code listen(key).onReceive(value -> ...).subscribe()}. */
    public static Listener listen(String key) {
        return new Listener(getInstance(), key);
    }

    /** Builds the subscription of one key; subscribe() starts it and hands back its Disposable. */
    public static final class Listener {
        private final EventTracker tracker;
        private final String key;
        /**
         * Defaults to a receiver that ignores values, so subscribe works without onReceive.
         */
        private Consumer<Object> receiver = value -> { };

        Listener(EventTracker tracker, String key) {
            this.tracker = tracker;
            this.key = key;
        }

        public Listener onReceive(Consumer<Object> receiver) {
            this.receiver = receiver;
            return this;
        }

        public Disposable subscribe() {
            // The receiver is captured here, so calling onReceive after subscribe does not change
            // an active subscription.
            Consumer<Object> target = receiver;
            // Each subscription filters the whole stream. An exception from the receiver goes to
            // the empty error handler and ends that subscription without notice.
            return tracker.bus
                    .filter(event -> key.equals(event.key))
                    .map(event -> event.value)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(target, error -> { });
        }
    }

    static final class Event {
        final String key;
        final Object value;

        Event(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
