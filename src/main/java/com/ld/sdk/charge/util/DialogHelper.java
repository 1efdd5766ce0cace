/*
 * Builds, shows and animates a loading dialog in one call, and stops the animation whenever the
 * dialog is dismissed or cancelled.
 */
package com.ld.sdk.charge.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        final LoadingDialog2 dialog = new LoadingDialog2(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel it, even when cancelable lets the back key do so.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                dialog.stopAnimation();
            }
        });
        dialog.show();
        dialog.startAnimation();
        return dialog;
    }
}
