/*
 * Confirmation dialog fragment configured by chained setters before it is shown, with the stored
 * values applied to the views in onViewCreated. The layout and the window width both depend on the
 * drive type, and only the non-XD layout has an icon hint row. A left click dismisses and then
 * calls its listener; a right click does so only while dismissOnConfirm is set, otherwise an
 * optional countdown locks the right button and rebinds it when the timer finishes. onDestroy
 * cancels any timer and notifies the dismiss listener.
 */
package com.ld.cloud.sdk.drive.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ld.cloud.sdk.base.base.LDDriveType;
import com.ld.cloud.sdk.base.net.LDApi;
import com.ld.cloud.sdk.drive.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import app.ui3.ClickThrottle;
import app.ui2.DeviceUtils;
import app.ui2.ScreenUtils;

public class SelectDialog extends BaseDialogFragment {
    public TextView titleView;
    public TextView contentView;
    public RTextView leftButton;
    public String leftText;
    public RTextView rightButton;
    public String rightText;
    public String contentText;
    public SpannableStringBuilder spannableContent;
    public String extraText;
    /**
     * Initial button visibility, set by the two-argument constructor and applied in onViewCreated.
     */
    public boolean leftVisible = true;
    public boolean rightVisible = true;
    public CharSequence title;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;
    public RRelativeLayout contentLayout;
    public ImageView closeIcon;
    public LinearLayout iconHintLayout;
    public TextView tvIconHint;

    public CountDownTimer countDownTimer;

    /**
     * Called from onDestroy, so it fires whenever the fragment is destroyed, whatever closed it.
     */
    public DismissListener dismissListener;

    /**
     * Called only by the close icon, before the dialog dismisses.
     */
    public DismissListener closeListener;
    public String iconHint;
    public boolean dismissable;

    /**
     * Read in onStart, where the same flag controls both outside-touch and back-key cancelling.
     */
    public SelectDialog setTouchCancelable(boolean touchCancelable) {
        this.touchCancelable = touchCancelable;
        return this;
    }

    public boolean touchCancelable = true;

    /**
     * When false, right clicks do nothing until a countdown finishes and rebinds the button.
     */
    public boolean dismissOnConfirm = true;

    /**
     * Zero or negative means no countdown is started.
     */
    public long countdownMillis = 0;

    public interface DismissListener{
        void dismiss();
    }

    public interface FinishListener{
        void onFinish();
    }

    public FinishListener finishListener;

    /**
     * Plain dismissal; unlike the close icon it does not call closeListener.
     */
    public void close() {
        dismiss();
    }

    public SelectDialog setCloseListener(DismissListener listener) {
        this.closeListener = listener;
        return this;
    }
    public SelectDialog setIconHint(String iconHint) {
        this.iconHint = iconHint;
        return this;
    }

    public SelectDialog setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        return this;
    }

    public SelectDialog setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    /**
     * The string is resolved now through getContext(), so the fragment must already be attached;
     * the same holds for the other Res setters.
     */
    public SelectDialog setLeftTextRes(@StringRes int res) {
        leftText = super.getContext().getString(res);
        return this;
    }

    public SelectDialog setLeftText(String text) {
        leftText = text;
        return this;
    }

    public SelectDialog setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    public SelectDialog setRightTextRes(@StringRes int res) {
        rightText = super.getContext().getString(res);
        return this;
    }

    public SelectDialog setRightText(String text) {
        rightText = text;
        return this;
    }

    public SelectDialog setDismissListener(DismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public SelectDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    public SelectDialog setSpannableContent(SpannableStringBuilder text) {
        spannableContent = text;
        return this;
    }

    public SelectDialog setExtraText(String text) {
        extraText = text;
        return this;
    }

    public SelectDialog setTitleRes(@StringRes int res) {
        title = super.getContext().getString(res);
        return this;
    }

    /**
     * A CharSequence keeps styling; an empty title leaves the title view at its layout's default
     * visibility.
     */
    public SelectDialog setTitle(CharSequence t) {
        title = t;
        return this;
    }

    public SelectDialog() {
    }

    public SelectDialog(boolean left, boolean right) {
        leftVisible = left;
        rightVisible = right;
    }
    /**
     * For example setCountdown(false, 5000) locks the right button for five seconds and then lets
     * it dismiss and call rightClickListener.
     */
    public SelectDialog setCountdown(boolean dismissOnConfirm,long millis){
        this.dismissOnConfirm = dismissOnConfirm;
        this.countdownMillis = millis;
        return this;
    }

    public SelectDialog setFinishListener(FinishListener listener){
        this.finishListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because the style must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DriveBaseSelectStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (LDApi.obtainInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.drive_xd_dialog_select, container);
        }
        else {
            // The icon hint views exist only in this layout, so for XD they stay null and the hint
            // block in onViewCreated is skipped.
            view = LayoutInflater.from(getContext()).inflate(R.layout.drive_ld_dialog_select, container);
            iconHintLayout = view.findViewById(R.id.line_icon_hint);
            tvIconHint = view.findViewById(R.id.tv_icon_hint);
        }
        // An id absent from the inflated layout gives null, which is why each view is null-checked
        // later.
        contentLayout = view.findViewById(R.id.rl_content);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        closeIcon = view.findViewById(R.id.ig_close);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the fragment is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // No dialog was created, so there is no window to size or cancel flags to set.
        if (getDialog() == null){
            return;
        }
        getDialog().setCanceledOnTouchOutside(touchCancelable);
        getDialog().setCancelable(touchCancelable);

        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is the screen minus a drive-type margin; on a 1080 px screen at density 3, XD
            // gives 1080 - 168 = 912 px and others 1080 - 300 = 780 px.
            int width = ScreenUtils.getScreenWidth(getContext());
            if (LDApi.obtainInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD) {
                layoutParams.width = (int) (width - ScreenUtils.dp2px(getContext(), 56));
            }
            else {
                layoutParams.width = (int) (width - ScreenUtils.dp2px(getContext(), 100));
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // In landscape the content box is fixed at 320 by 200 dp, but only when its parent is a
        // FrameLayout.
        if (getContext() != null && DeviceUtils.isLandscape(getContext())) {
            if (contentLayout != null && contentLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                if (getContext() != null) {
                    layoutParams.width = (int) ScreenUtils.dp2px(getContext(), 320);
                    layoutParams.height = (int) ScreenUtils.dp2px(getContext(), 200);
                    layoutParams.gravity = Gravity.CENTER;
                    contentLayout.setLayoutParams(layoutParams);
                }
            }
        }


        if (titleView != null) {
            // The title view is made visible only for non-empty text and never hidden here.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
        }
        if (contentView != null) {
            if (!TextUtils.isEmpty(contentText)) {
                contentView.setText(contentText);
                contentView.setGravity(Gravity.LEFT);

            }
        }
        if (contentView != null) {
            // Applied after the plain text, so a spannable wins when both are set;
            // LinkMovementMethod makes clickable spans respond to taps.
            if (spannableContent != null) {
                contentView.setGravity(Gravity.LEFT);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setText(spannableContent, TextView.BufferType.SPANNABLE);
            }
        }

        if (!TextUtils.isEmpty(extraText)) {

        }

        // Started before the click listeners are bound; the timer's callbacks arrive later on the
        // main thread.
        if (countdownMillis > 0){
            startCountDown();
        }

        if (rightButton != null) {
            if (!TextUtils.isEmpty(rightText)) {
                rightButton.setText(rightText);
            }
            // Both buttons route through onButtonClick, which tells them apart by view id.
            rightButton.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        if (leftButton != null) {
            if (!TextUtils.isEmpty(leftText)) {
                leftButton.setText(leftText);
            }
            if (!leftVisible) {
                leftButton.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(View.VISIBLE);
            }

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }

        if(closeIcon!=null){
            // closeListener runs before dismissal; dismissListener still fires afterwards from
            // onDestroy.
            closeIcon.setOnClickListener(v->{
                if(closeListener!=null){
                    closeListener.dismiss();
                  }
               dismiss();

            });
        }
        // Only the layout with the hint row reaches here; empty text hides the row.
        if ((tvIconHint != null) && (iconHintLayout != null)) {
            if (!TextUtils.isEmpty(iconHint)) {
                tvIconHint.setText(iconHint);
                iconHintLayout.setVisibility(View.VISIBLE);
            } else {
                iconHintLayout.setVisibility(View.GONE);
            }
        }
    }


    /** Keeps the right button disabled and shows the remaining seconds until the countdown ends. */
    private void startCountDown() {
        // Ticks every 1000 ms; the button stays disabled with the countdown colours until
        // onFinish.
        countDownTimer = new CountDownTimer(countdownMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (rightButton!=null) {
                    if(getContext()!=null) {
                        rightButton.getHelper()
                                .setBackgroundColorNormalArray(getContext().getResources()
                                        .getIntArray(R.array.drive_btn_start_to_end_no_enable));
                        // Integer division truncates, so 3500 ms left shows the right text
                        // followed by (3s).
                        rightButton.setText(rightText + " (" + millisUntilFinished / 1000 + "s)");
                        rightButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void onFinish() {
                if(rightButton!=null){
                    if(getContext()!=null){
                        // Restores the normal colour array, the plain label and the enabled state.
                        rightButton.getHelper()
                                .setBackgroundColorNormalArray(getContext().getResources()
                                        .getIntArray(R.array.drive_xd_btn_start_to_end));
                        rightButton.setText(rightText);
                        rightButton.setEnabled(true);
                        // Rebinding is needed because onButtonClick ignores the right button while
                        // dismissOnConfirm is false.
                        if(!dismissOnConfirm){
                            rightButton.setOnClickListener(view -> {
                                dismissDialog();
                                if (rightClickListener != null) {
                                    rightClickListener.onClick(view);
                                }
                            });
                        }
                    }
                }
                // Runs even if the button or context is gone, so callers are told the countdown
                // ended.
                if(finishListener!=null){
                    finishListener.onFinish();
                }
            }
        }.start();
    }

    private void onButtonClick(View view) {
        // ignore rapid repeated clicks
        if (ClickThrottle.getInstance().isFastClick()) {
            return;
        }
        // Left always dismisses before its listener runs, and a null listener still closes the
        // dialog.
        int vId = view.getId();
        if (vId == R.id.btn_left) {
            dismiss();
            if (leftClickListener != null) {
                leftClickListener.onClick(view);
            }
        } else if (vId == R.id.btn_right && dismissOnConfirm && rightClickListener != null) {
            dismissDialog();
            rightClickListener.onClick(view);
        }
    }

}
