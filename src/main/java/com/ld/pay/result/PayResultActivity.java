/*
 * Shows how a payment ended, using what the launching Intent carries: a "success" flag picks the
 * icon, title and main-button label, and a "msg" string fills the body text. The layout binding is
 * inflated once in onCreate and kept in mBinding, and every later step reads it back from there.
 * The main button hands the original Intent back with RESULT_OK and closes the screen. The toolbar
 * navigation only closes it, so the caller gets the default canceled result.
 */
package com.ld.pay.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ld.lib_common.helper.EngineExtensionKt;
import com.ld.pay.R;
import com.ld.pay.databinding.ActivityPayResultBinding;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import ui.WindowColorHelper;

/**
 * 支付结果界面
 */
public final class PayResultActivity extends AppCompatActivity {
    /**
     * Holds the inflated view binding. It is null until onCreate assigns it, and any read before
     * then throws through the uninitialized-property check.
     */
    public ActivityPayResultBinding mBinding;

    /**
     * Sets -1 (Activity.RESULT_OK) with the same Intent that started this screen, so the caller
     * gets back its own "success" and "msg" extras, then finishes. The activity itself arrives as
     * the first parameter from the click listener.
     */
    public static final void returnResult(PayResultActivity payResultActivity, View view) {
        Intrinsics.checkNotNullParameter(payResultActivity, "this$0");
        payResultActivity.setResult(-1, payResultActivity.getIntent());
        payResultActivity.finish();
    }

    /**
     * Finishes without calling setResult, so the caller sees the default canceled result rather
     * than RESULT_OK.
     */
    public static final void closeActivity(PayResultActivity payResultActivity, View view) {
        Intrinsics.checkNotNullParameter(payResultActivity, "this$0");
        payResultActivity.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses dark status-bar icons and leaves the navigation bar alone. It runs before
        // setContentView, so the window styling is already in place when the layout first appears.
        com.gyf.immersionbar.ImmersionBar.with(this).navigationBarEnable(false).statusBarDarkFont(true, 0.2f).init();
        // Paints the window background with the module's window colour, so the area around the
        // layout matches the page.
        WindowColorHelper.apply(this, com.ld.lib_common.helper.EngineExtensionKt.getColor(com.ld.pay.R.color.window_background_color));
        ActivityPayResultBinding binding = ActivityPayResultBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.mBinding = binding;
        ActivityPayResultBinding activityPayResultBinding = null;
        // The binding was assigned on the line above, so this branch cannot run here. The same
        // guard repeats before every later read of mBinding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Null when the caller supplied no "msg" extra.
        String stringExtra = intent.getStringExtra("msg");
        // A missing "success" extra counts as success, so a caller must pass false explicitly to
        // get the failure screen. Example: an Intent carrying only "msg" shows the success icon,
        // the success title and the back-home label.
        if (intent.getBooleanExtra("success", true)) {
            ActivityPayResultBinding activityPayResultBinding2 = this.mBinding;
            if (activityPayResultBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityPayResultBinding2 = null;
            }
            activityPayResultBinding2.ivIcon.setImageResource(com.ld.pay.R.drawable.common_ic_operate_success);
            ActivityPayResultBinding activityPayResultBinding3 = this.mBinding;
            if (activityPayResultBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityPayResultBinding3 = null;
            }
            activityPayResultBinding3.tvTitle.setText(getString(R.string.common_payment_successful));
            ActivityPayResultBinding activityPayResultBinding4 = this.mBinding;
            if (activityPayResultBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityPayResultBinding4 = null;
            }
            activityPayResultBinding4.btnBack.setText(getString(R.string.common_back_home));
        } else {
            ActivityPayResultBinding activityPayResultBinding5 = this.mBinding;
            if (activityPayResultBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityPayResultBinding5 = null;
            }
            activityPayResultBinding5.ivIcon.setImageResource(com.ld.pay.R.drawable.common_ic_operate_fail);
            ActivityPayResultBinding activityPayResultBinding6 = this.mBinding;
            if (activityPayResultBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityPayResultBinding6 = null;
            }
            activityPayResultBinding6.tvTitle.setText(getString(R.string.common_payment_failure));
            ActivityPayResultBinding activityPayResultBinding7 = this.mBinding;
            if (activityPayResultBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityPayResultBinding7 = null;
            }
            // On failure the main button shows a retry label, but its click still returns
            // RESULT_OK, the same as on success. The caller must read the returned "success" extra
            // to tell the two cases apart.
            activityPayResultBinding7.btnBack.setText("重新支付");
        }
        ActivityPayResultBinding activityPayResultBinding8 = this.mBinding;
        if (activityPayResultBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityPayResultBinding8 = null;
        }
        // Filled after both branches, so the message shows whatever the outcome.
        activityPayResultBinding8.tvContent.setText(stringExtra);
        ActivityPayResultBinding activityPayResultBinding9 = this.mBinding;
        if (activityPayResultBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityPayResultBinding9 = null;
        }
        activityPayResultBinding9.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PayResultActivity.returnResult(PayResultActivity.this, view);
            }
        });
        ActivityPayResultBinding activityPayResultBinding10 = this.mBinding;
        if (activityPayResultBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            activityPayResultBinding = activityPayResultBinding10;
        }
        // This is the only exit that leaves no result set; the main button above is the only path
        // that reports RESULT_OK.
        activityPayResultBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PayResultActivity.closeActivity(PayResultActivity.this, view);
            }
        });
    }
}
