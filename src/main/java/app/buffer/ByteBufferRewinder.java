package app.buffer;

import androidx.annotation.NonNull;

import app.data.Rewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Rewinding only resets the position; limit and contents stay as they are, so the same buffer is
 * reused.
 */
public class ByteBufferRewinder implements Rewinder<ByteBuffer> {

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing
    }

    @NonNull
    @Override
    public ByteBuffer rewind() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
     */
    public static class ByteBufferRewinderFactory implements Rewinder.RewinderFactory<ByteBuffer> {
        @NonNull
        @Override
        public Rewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
