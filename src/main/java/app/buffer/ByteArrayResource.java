package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

/** An {@link Resource} wrapping a byte[]. */
public class ByteArrayResource implements Resource<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // Null is rejected here, so getSize and get never see a null array.
        this.bytes = Objects.requireNonNull(bytes);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    @NonNull
    public byte[] get() {
        // Returns the held array itself, so changes made by callers are visible through this
        // resource.
        return bytes;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
