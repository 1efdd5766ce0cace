/*
 * Shows a short toast only for a live activity; a null or finishing activity gets nothing.
 */
package com.ld.sdk.charge.util;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils2 {
    public static void  showToast(Activity context, String string){
        if(context != null && !context.isFinishing()){
            Toast.makeText(context,string, Toast.LENGTH_SHORT).show();
        }
    }
}
