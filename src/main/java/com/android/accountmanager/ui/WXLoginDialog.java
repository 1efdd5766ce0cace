/*
 * Drives the WX QR-code login dialog: initViews builds and shows it, and the owner then reports
 * progress through showQrcode, showScanned and showError. The dialog sends refresh and app-login
 * clicks back through WxLoginListener and leaves the action to the owner. Status text lives in
 * scanStatus; showDesc draws a shaded overlay with a message over the QR image. Closing the dialog
 * fails the shared login session unless dismissQuietly cleared cancelOnDismiss first.
 */
package com.android.accountmanager.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.ConfigUtil;
import util.ResourceUtil;

import app.login.LoginButtonConfig;
import app.login.LoginSession;

import app.ticket.TicketManager;

import callback.TicketListener;

public class WXLoginDialog extends Dialog {


    public ImageView qrcodeImage;
    public TextView scanStatus;
    public TextView resetScan;
    public WxLoginListener listener;
    public FrameLayout qrcodeShade;
    public TextView qrcodeDesc;
    public TextView loadingMessage;
    /**
     * While it is true, any dismiss, including back, is reported to the session as a cancelled WX
     * login.
     */
    public boolean cancelOnDismiss = true;

    public WXLoginDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }



    /**
     * Must run before the show methods: it assigns every view field. showQrcode and showScanned
     * check for null, but showError and showDesc use the fields directly.
     */
    public void initViews(final Context context){
        int contentId = ResourceUtil.getIdentifier(context,"layout","ld_wx_login_dialog_layout");
        View rootView = LayoutInflater.from(context).inflate(contentId,null);
        if (Build.VERSION.SDK_INT >= 26) {
            rootView.setDefaultFocusHighlightEnabled(false);
        }
        View backView = ResourceUtil.findView(context,"back_tv",rootView);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through the overridden dismiss, so this is a cancel.
                dismiss();
            }
        });
        View contactTv = ResourceUtil.findView(context,"contact_service_view",rootView);
        contactTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only registers a ticket listener; the contact page opens when a ticket result
                // arrives.
                TicketManager.getInstance().setTicketListener(new TicketListener() {
                    @Override
                    public void onResult(String result) {
                        ConfigUtil.openContact(context,"2",result);
                    }
                });
            }
        });
        LoginButtonConfig buttonConfig = LoginButtonConfig.load(context);
        if(buttonConfig.isHideService()){
            contactTv.setVisibility(View.INVISIBLE);

        }
        qrcodeImage = (ImageView) ResourceUtil.findView(context, "wx_qrcode_img",rootView);
        scanStatus = (TextView) ResourceUtil.findView(context, "scan_status_tx",rootView);
        resetScan = (TextView) ResourceUtil.findView(context, "reset_scan_tx",rootView);
        qrcodeShade = (FrameLayout) ResourceUtil.findView(context, "qrcode_shade_layout",rootView);
        qrcodeDesc = (TextView) ResourceUtil.findView(context, "qrcode_desc_layout",rootView);
        loadingMessage = (TextView) ResourceUtil.findView(context, "kkk_loading_message",rootView);
        loadingMessage.setText(context.getString(ResourceUtil.getIdentifier(context, "string", "ld_login_loading")));
        Button appLoginBtn = (Button) ResourceUtil.findView(context, "app_login_btn",rootView);
        appLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The dialog stays open; what app login does, and whether to close, is up to
                    // the listener.
                    listener.onAppLoginClick();
                }
            }
        });
        disableFocus(appLoginBtn);
        disableFocus(backView);
        disableFocus(contactTv);
        appLoginBtn.setTextColor(buttonConfig.getButtonColor());
        appLoginBtn.setBackgroundResource(buttonConfig.getButtonResId(context));
        resetScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset link is hidden and a generating message is shown before the listener
                // runs, so the status changes even if the new code arrives later.
                resetScan.setVisibility(View.GONE);
                scanStatus.setText(getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_generating_qrcode")));
                if(listener != null) {
                    listener.onRefreshClick();
                }
            }
        });
        // Outside touches cannot close the dialog, so a cancel comes only from back or the back
        // view.
        setCanceledOnTouchOutside(false);
        setContentView(rootView);
        show();
    }

    private void disableFocus(View view) {
        view.clearFocus();
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    public void setListener(WxLoginListener listener) {
        this.listener = listener;
    }

    /**
     * 显示二维码
     */
    public void showQrcode(byte[] bitmap){
        // Does nothing before initViews. Showing the image and hiding the shade replaces any
        // earlier expired or scanned overlay. BitmapFactory returns null for bytes it cannot
        // decode, which leaves the image empty.
        if(qrcodeImage != null) {
            qrcodeImage.setVisibility(View.VISIBLE);
            qrcodeShade.setVisibility(View.INVISIBLE);
            scanStatus.setText(getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_scan_hint")));
            Bitmap bmp = BitmapFactory.decodeByteArray(bitmap,0,bitmap.length);
            qrcodeImage.setImageBitmap(bmp);
        }
    }

    public void showScanned(){
        if(scanStatus != null) {
            // Overlays the scanned message on the code and changes the status line to a confirm
            // prompt.
            showDesc(getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_scanned")));
            scanStatus.setText(getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_confirm_hint")));
        }
    }

    /**
     * Maps the error codes -1 to -6 to string resources for the status line. -4 and -5 also shade
     * the code with an expired overlay. -6 shows the server's desc and falls back to a
     * server-error string when desc is null or empty, so code -6 with desc "" shows that string.
     * Any other code gets a fixed unknown-error text.
     */
    public void showError(int code,String desc){
        // Every error shows the reset link, so the user can always ask for a new code.
        resetScan.setVisibility(View.VISIBLE);

        String errorMsg;
        switch (code){
            case -1:
                errorMsg = getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_qrcode_error_default"));
                break;
            case -2:
                errorMsg = getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_qrcode_error_network"));
                break;
            case -3:
                errorMsg = getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_qrcode_error_json"));
                break;
            case -4:
                errorMsg = getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_qrcode_error_cancel"));
                showDesc(getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_expired")));
                break;
            case -5:
                errorMsg = getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_qrcode_error_expired"));
                showDesc(getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_expired")));
                break;
            case -6:
                errorMsg = desc;
                if(errorMsg == null || errorMsg.equals("")){
                    errorMsg = getContext().getString(ResourceUtil.getIdentifier(getContext(),"string","ld_wx_login_qrcode_error_server"));
                }
                break;
            default:
                errorMsg = "未知错误";
                break;
        }

        if(scanStatus != null) {
            scanStatus.setText(errorMsg);
        }
    }

    /**
     * The shade and text are applied only while the QR image is visible; otherwise the call has no
     * effect.
     */
    public void showDesc(String camelName){
        if (qrcodeImage.getVisibility() == View.VISIBLE) {
            qrcodeShade.setVisibility(View.VISIBLE);
            qrcodeDesc.setText(camelName);
        }
    }

    public interface WxLoginListener{

        void onRefreshClick();

        void onAppLoginClick();
    }

    @Override
    public void dismiss() {
        // Skipped only after dismissQuietly, so every other close path fails the session.
        if (cancelOnDismiss) {
            LoginSession.getInstance().failLogin("取消微信登录");
        }
        super.dismiss();
    }

    /**
     * Clears the flag before dismissing, so the session is not told about a cancel.
     */
    public void dismissQuietly() {
        cancelOnDismiss = false;
        dismiss();
    }
}
