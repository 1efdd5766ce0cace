/*
 * Settings are collected through chained setters. launch then runs compress on a new thread and
 * posts the outcome through a main-thread Handler. compress either returns the source file
 * untouched or decodes a downsampled bitmap and writes it as a new JPEG file, so the source is
 * never changed in place.
 */
package com.ld.sdk.account.imagecompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Image compression in the manner of Luban (vendored): images larger than ignoreBy KB that pass
 * the filter are decoded with a power-of-two sample size (long side at most 1280 px) and written
 * as JPEG (quality 60) into the target directory; anything else is answered as the original file.
 * Work runs on a background thread, the listener is called on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private String path;
    /**
     * Size threshold in KB; files at or under it are returned unchanged, e.g. 100 keeps anything
     * up to 102400 bytes.
     */
    private int ignoreByKb = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        this.targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // onStart is posted before the worker starts, and every callback goes through this same
        // main-looper queue, so onStart always runs before the result.
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    if (listener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                            }
                        });
                    }
                } catch (final Throwable e) {
                    if (listener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        }, "Luban").start();
    }

    private File compress() throws Exception {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IllegalArgumentException("Not a file: " + path);
        }
        // A predicate that rejects the path wins before the size check; without a predicate only
        // the size decides.
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreByKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the dimensions without allocating pixels, and the sample size
        // is chosen from them.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // Doubles the sample until the long side fits. A 4000 x 3000 image gives 4000, then 2000,
        // then 1000, so the sample is 4 and the bitmap is about 1000 x 750.
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile yields null for data it cannot read, which becomes an exception and then
        // reaches onError.
        if (bitmap == null) {
            throw new IllegalStateException("Cannot decode image: " + path);
        }
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getCacheDir();
        }
        // Names combine the current millis with a random number below 1000. Nothing here deletes
        // the file, so the caller owns its cleanup.
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            // Recycling in finally frees the pixel memory even when writing the JPEG throws.
            bitmap.recycle();
        }
        return out;
    }
}
