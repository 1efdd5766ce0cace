package event;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide string-keyed event bus of the cloud drive module (upload success or failure,
 * token expiry, push results, ...). post and track are the same: they hand the value to every
 * current listener of the key. Events are not kept; a listener sees only what is posted after it
 * subscribed. (The listening side is added with the screens that listen.)
 */
public final class EventTracker {
    private static volatile EventTracker instance;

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
        bus.onNext(new Event(key, value == null ? "" : value));
    }

    /** Same as post. */
    public void track(String key, Object value) {
        post(key, value);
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
