/*
 * Hosts the verification dialog in a full-screen, hardware-accelerated window, passing it the
 * screen size and the captcha data read from the launching intent. The activity lives only as long
 * as the dialog: it finishes at once when the data is absent, and again when the dialog is
 * dismissed.
 */
package com.ld.sdk.account.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ld.sdk.account.bean.ManMachineVerifyBean;

public class VerifyActivity extends Activity
{
    public VerifyDialog mVerifyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // A missing intent and missing extras both yield null, so either case reaches the finish
        // branch below instead of throwing.
        Bundle bundle = getIntent() == null? null : getIntent().getExtras();
        ManMachineVerifyBean.DataBean verifyBean = bundle == null?null: (ManMachineVerifyBean.DataBean)bundle.getSerializable("bean");
        if(verifyBean == null)
        {
            finish();
            return;
        }

        // The dialog shows itself inside its constructor, so it is already on screen before
        // setData fills it. Dismissing it for any reason finishes this activity.
        mVerifyDialog = new VerifyDialog(VerifyActivity.this, screenWidth, screenHeight, new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                finish();
            }
        });

        mVerifyDialog.setData(verifyBean);
    }
}
