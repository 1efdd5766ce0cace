/*
 * Looks up views and layouts by resource name through getIdentifier in the host app's package and
 * decodes Base64 image strings into Bitmaps. isLdPlayer just forwards to Utils.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

/** Resource lookup by name (the SDK's UI is packaged without R) and small UI helpers. */
public class LdUtils {

    public static int getResId(Context context, String type, String name) {
        // getIdentifier answers 0 when no resource of that type and name exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static View getResLayout(Context context, String name) {
        // With a null root the view has no parent and the root element's layout_ attributes are
        // not applied.
        return LayoutInflater.from(context).inflate(getResId(context, "layout", name), null);
    }

    public static View getResViewId(Context context, String name, View parent) {
        return parent.findViewById(getResId(context, "id", name));
    }

    /** Decodes a Base64 image (a "data:image/...;base64," prefix is skipped); null when it is not one. */
    public static Bitmap stringToBitmap(String data) {
        if (data == null) {
            return null;
        }
        try {
            int comma = data.indexOf("base64,");
            // "base64," is 7 characters, so +7 starts right after it, e.g.
            // "data:image/png;base64,iVBOR" keeps "iVBOR".
            String base64 = comma >= 0 ? data.substring(comma + 7) : data;
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Answers null when the bytes are not an image; bad Base64 throws
            // IllegalArgumentException, which the catch turns into null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isLdPlayer() {
        return Utils.isLdPlayer();
    }
}
