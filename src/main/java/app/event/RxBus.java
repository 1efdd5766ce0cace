/*
 * Process-wide event bus. send wraps a code and payload in Message2 and pushes it into one
 * PublishProcessor. A Builder subscription buffers that stream, keeps messages whose what equals
 * the builder's code, and passes only the payload to onNextConsumer. PublishProcessor does not
 * replay, so a subscriber sees only messages sent after it subscribes. Set the code and consumers
 * before calling subscribe; builder() alone leaves the code at 0.
 */
package app.event;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

public class RxBus {

    public static RxBus sInstance;

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from creating a second bus.
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public final FlowableProcessor<Message2<?>> subject = PublishProcessor.create();

    /**
     * 发射事件
     */
    private void post(Message2<?> message) {
        subject.onNext(message);
    }

    private Flowable<Message2<?>> asObservable() {
        return subject;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builderWithCode(int code) {
        return new Builder().setCode(code);
    }

    public static class Builder {
        public Consumer<Object> onNextConsumer;
        public Consumer<Throwable> onErrorConsumer;
        public int code;

        private Flowable<?> filteredObservable() {
            return RxBus.getInstance()
                    .asObservable()
                    .onBackpressureBuffer()
                    .filter(message -> message.what == code)
                    .map(message -> message.obj);
        }

        public Builder setOnErrorConsumer(Consumer<Throwable> onErrorConsumer) {
            this.onErrorConsumer = onErrorConsumer;
            return this;
        }

        public Builder setOnNextConsumer(Consumer<Object> onNextConsumer) {
            this.onNextConsumer = onNextConsumer;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        /**
         * Delivery runs on the thread that calls send. A null onNextConsumer makes RxJava's
         * subscribe throw NullPointerException. With no error consumer, errors are printed, and
         * the subscription still ends.
         */
        public Disposable subscribe() {
            return filteredObservable()
                    .subscribe(onNextConsumer, onErrorConsumer != null ? onErrorConsumer
                            : throwable -> throwable.printStackTrace());
        }

        public Disposable subscribeOnIo() {
            return filteredObservable()
                    .observeOn(Schedulers.io())
                    .subscribe(onNextConsumer, onErrorConsumer != null ? onErrorConsumer
                            : throwable -> throwable.printStackTrace());
        }
    }

    /**
     * Every live subscription whose code matches receives the payload; if none match, the message
     * is dropped.
     */
    public void send(@Message2.MessageCodeDef int code, Object object) {
        post(new Message2<>(code, object));
    }
}
