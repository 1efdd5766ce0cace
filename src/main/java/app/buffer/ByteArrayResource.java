package app.buffer;

import androidx.annotation.NonNull;

import app.common.ByteUtil;
import app.resource.Resource;

/** An {@link Resource} wrapping a byte[]. */
public class ByteArrayResource implements Resource<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // Null is rejected here, so getLength and get never see a null array.
        this.bytes = ByteUtil.requireNonNull(bytes);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public int getLength() {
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
    public Class<byte[]> getDataClass() {
        return byte[].class;
    }
}
