/*
 * Shows a dialog where the user picks QQ app login or scan login, and reports that choice through
 * QqLoginListener. Any dismiss that does not follow a choice or dismissQuietly fails the shared
 * login session, because cancelPending stays true. After a choice the caller can switch the dialog
 * to its loading view with showLoading and close it with stopAndDismiss. initViews builds and
 * shows the dialog and must run first, since it assigns the layout fields.
 */
package com.android.accountmanager.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.ConfigUtil;
import util.ResourceUtil;

import app.login.LoginButtonConfig;
import app.login.LoginSession;

import app.ticket.TicketManager;

import callback.TicketListener;

public class QQLoginDialog extends Dialog {

    public LinearLayout loginLayout;
    public LinearLayout loadingLayout;
    public TextView loadingMessage;
    public AnimationDrawable loadingAnimation;
    public QqLoginListener listener;
    /**
     * Read by dismiss(): while it is true, closing counts as a user cancel and fails the session.
     * Only finishLogin and dismissQuietly clear it.
     */
    public boolean cancelPending = true;

    public QQLoginDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }



    /**
     * Inflates the layout by resource name, wires the buttons and shows the dialog. loginLayout,
     * loadingLayout and loadingAnimation stay null until this runs.
     */
    public void initViews(final Context context) {
        int contentId = ResourceUtil.getIdentifier(context, "layout", "ld_qq_login_dialog_layout");
        View rootView = LayoutInflater.from(context).inflate(contentId, null);
        if (Build.VERSION.SDK_INT >= 26) {
            rootView.setDefaultFocusHighlightEnabled(false);
        }
        View backView = ResourceUtil.findView(context, "back_tv", rootView);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through the overridden dismiss, so it counts as a cancel.
                dismiss();
            }
        });
        View contactTv = ResourceUtil.findView(context, "contact_service_view", rootView);
        contactTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only registers a ticket listener; the contact page opens later, when
                // TicketManager delivers a result.
                TicketManager.getInstance().setTicketListener(new TicketListener() {
                    @Override
                    public void onResult(String result) {
                        ConfigUtil.openContact(context, "2", result);
                    }
                });
            }
        });
        LoginButtonConfig buttonConfig = LoginButtonConfig.load(context);
        if (buttonConfig.isHideService()) {
            contactTv.setVisibility(View.INVISIBLE);

        }
        loadingLayout = (LinearLayout) ResourceUtil.findView(context, "login_loading_layout", rootView);
        loginLayout = (LinearLayout) ResourceUtil.findView(context, "login_layout", rootView);
        loadingMessage = (TextView) ResourceUtil.findView(context, "kkk_loading_message", rootView);
        loadingMessage.setText(context.getString(ResourceUtil.getIdentifier(context, "string", "ld_login_loading")));
        ImageView loadingImg = (ImageView) ResourceUtil.findView(context, "kkk_loading_img", rootView);
        // The cast requires the loading image's drawable to be an AnimationDrawable.
        loadingAnimation = (AnimationDrawable) loadingImg.getDrawable();
        Button appLoginBtn = (Button) ResourceUtil.findView(context, "qq_app_login_btn", rootView);
        appLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishLogin(false);
            }
        });
        appLoginBtn.setTextColor(buttonConfig.getButtonColor());
        appLoginBtn.setBackgroundResource(buttonConfig.getButtonResId(context));
        // For this one host package the app-login button is hidden but keeps its space, leaving
        // only scan login.
        if (context.getPackageName().equals("com.android.flysilkworm")) {
            appLoginBtn.setVisibility(View.INVISIBLE);
        }
        View scanLoginBtn = ResourceUtil.findView(context, "qq_scan_login_btn", rootView);
        scanLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishLogin(true);
            }
        });
        // Making every control unfocusable keeps key or D-pad focus from highlighting them.
        disableFocus(scanLoginBtn);
        disableFocus(backView);
        disableFocus(appLoginBtn);
        disableFocus(contactTv);
        // Outside touches cannot close the dialog; only back, the back view or a choice can.
        setCanceledOnTouchOutside(false);
        setContentView(rootView);
        show();
    }

    /**
     * The listener runs while the dialog is still showing; cancelPending is cleared before
     * dismiss, so a real choice does not fail the session.
     */
    private void finishLogin(boolean scanLogin) {
        if (listener != null) {
            listener.onResult(scanLogin);
        }
        cancelPending = false;
        dismiss();
    }

    private void disableFocus(View view) {
        view.clearFocus();
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    public void setListener(QqLoginListener listener) {
        this.listener = listener;
    }

    public interface QqLoginListener {
        /**
         *
         * @param i true:扫码登录，false:直接登录
         */
        void onResult(boolean i);
    }

    /**
     * Closes without reporting a cancel to the session.
     */
    public void dismissQuietly() {
        cancelPending = false;
        dismiss();
    }

    /**
     * Swaps the button layout for the loading layout; the animation is started only if it is not
     * already running, so repeated calls are harmless.
     */
    public void showLoading(){
        loginLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        if(loadingAnimation != null) {
            if (!loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        }
    }

    /**
     * cancelPending is not cleared here, so this fails the session unless finishLogin or
     * dismissQuietly already cleared it.
     */
    public void stopAndDismiss() {
        if(loadingAnimation != null){
            if(loadingAnimation.isRunning()){
                loadingAnimation.stop();
            }
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        if (cancelPending) {
            LoginSession.getInstance().failLogin("取消QQ登录");
        }
        super.dismiss();
    }
}
