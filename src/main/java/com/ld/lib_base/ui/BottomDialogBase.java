/*
 * A base for bottom sheets built as plain dialogs. onCreate removes the title bar and lets the
 * subclass set its content through initView. It then reshapes the window to span the full width,
 * wrap the content's height and sit at the bottom, with a transparent background.
 */
package com.ld.lib_base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that sits at the bottom of the screen, the screen's full width: a subclass lays out its
 * content in {@link #initView()}, which runs once, when the dialog is first created (on its first
 * show).
 */
public abstract class BottomDialogBase extends Dialog {

    public BottomDialogBase(Context context) {
        super(context);
    }

    /** Sets the content view and looks up its views. */
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before initView sets the content, because a window feature must be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        Window window = getWindow();
        if (window != null) {
            // Transparent, so the content's own background and shape show instead of the dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
