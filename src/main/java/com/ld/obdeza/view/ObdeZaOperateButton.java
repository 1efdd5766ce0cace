/*
 * A rounded, dark, vertically centred button that inflates an icon-and-label layout into itself.
 * It reads its icon and name from the opt_icon and opt_name XML attributes. The views only receive
 * these values on attach to a window, so changes made to the fields before attaching still show.
 */
package com.ld.obdeza.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.ld.lib_base.application.BaseApplication;
import com.ld.lib_common.helper.EngineExtensionKt;
import com.ld.obdeza.R;
import com.ld.obdeza.databinding.ObdeZaOperateButtonLayoutBinding;
import com.ruffian.library.widget.RLinearLayout;

import kotlin.jvm.JvmOverloads;

/**
 * 云手机操作按钮
 */
public final class ObdeZaOperateButton extends RLinearLayout {

    public final ObdeZaOperateButtonLayoutBinding binding;

    public Drawable icon;

    public String name;

    @JvmOverloads
    public ObdeZaOperateButton(Context context) {
        this(context, null);
    }

    @JvmOverloads
    public ObdeZaOperateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the inflated layout as the button's own children.
        binding = ObdeZaOperateButtonLayoutBinding.inflate(LayoutInflater.from(context), this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ObdeZaOperateButton);
        icon = typedArray.getDrawable(R.styleable.ObdeZaOperateButton_opt_icon);
        name = typedArray.getString(R.styleable.ObdeZaOperateButton_opt_name);
        typedArray.recycle();

        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        getHelper().setBackgroundColorNormal(EngineExtensionKt.getResColor(R.color.common_CC000000));
        // The 16dp corner radius is converted to pixels with the application's display metrics,
        // not the view's context.
        getHelper()
                .setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, BaseApplication.Companion.getInstance().getResources().getDisplayMetrics()));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so the current icon and name fields are reapplied each time.
        binding.ivIcon.setImageDrawable(icon);
        binding.tvName.setText(name);
    }
}
