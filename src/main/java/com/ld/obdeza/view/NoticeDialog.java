/*
 * Shows a full-width, untitled dialog holding one image card and a close button. The caller sets
 * the card and an image-click listener before the dialog is created. onCreate styles the window,
 * inflates the layout, binds the views and then calls layoutImage. layoutImage sizes the image to
 * the screen's aspect ratio, loads card.img with Glide and wires the clicks. Tapping the image
 * hands the card to the listener, and tapping cancel dismisses the dialog.
 */
package com.ld.obdeza.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;

import com.ld.lib_common.bean.CardRsp;
import com.ld.obdeza.R;


import com.bumptech.glide.Glide;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NoticeDialog extends Dialog {
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.cancel)
    public ImageView cancel;
    public CardRsp card;

    public ImgClickListener imgClickListener;

    public interface ImgClickListener {
        void onImgClick(CardRsp card);
    }

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.SelectStyle);
    }

    /**
     * Width is fixed at 280dp, and the height follows the screen's aspect ratio, capped at 498dp.
     */
    public void layoutImage() {
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();

        Activity activity = ActivityUtils.getTopActivity();
        // With no top activity, the raw screen width and height are used unswapped.
        if (activity != null) {
            // Swaps the sides to match the orientation, so the smaller side is the width in
            // portrait and the larger side is the width in landscape.
            int orientation = activity.getResources().getConfiguration().orientation;
            // 竖屏
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 将宽高反过来
                if (width > height) {
                    int t = width;
                    width = height;
                    height = t;
                }
            } else { // 横屏
                if (height > width) {
                    int t = width;
                    width = height;
                    height = t;
                }
            }

        }

        float ratio = (float) width / height;

        int w = AutoSizeUtils.dp2px(getContext(), 280);
        int h = AutoSizeUtils.dp2px(getContext(), 498);

        // For example, a 1080x2340 portrait screen gives a ratio of about 0.46, so 280dp/0.46 is
        // about 607dp, which exceeds 498dp and keeps 498dp; in landscape, a ratio of about 2.17
        // gives about 129dp.
        int t = (int) (w / ratio);

        if (t <= h) {
            h = t;
        }

        ViewGroup.LayoutParams params = img.getLayoutParams();

        if (params != null) {
            params.width = w;
            params.height = h;
            img.setLayoutParams(params);
        }

        // card must already be set here, and the white placeholder shows while the image loads.
        Glide.with(getContext()).load(card.img).placeholder(R.color.white).into(img);

        cancel.setOnClickListener(it -> dismiss());

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgClickListener.onImgClick(card);
            }
        });
    }

    public void setCard(CardRsp card) {
        this.card = card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setContentView(R.layout.dialog_notice);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // layoutImage needs img and cancel bound.
        ButterKnife.bind(this);
        layoutImage();
    }

    public void setOnImgClickListener(ImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }
}
