/*
 * Relays a man-machine verification between a caller and the VerifyActivity screen through a
 * singleton with two listener slots. startVerify stores the caller's action listener and launches
 * the screen. refresh, cancel and submit go to that action listener, while refreshResult,
 * closeVerify and showToast go to the registered result listener, and each relay does nothing
 * while its slot is null.
 */
package com.ld.sdk.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ld.sdk.account.bean.ManMachineVerifyBean;
import com.ld.sdk.account.listener.VerifyActionListener;
import com.ld.sdk.account.listener.VerifyResultListener;
import com.ld.sdk.account.ui.VerifyActivity;

/**
 * 验证管理
 */

public class VerifyManager {
    public static VerifyManager instance;
    /**
     * clearVerifyResultListener empties this slot only when given the same object, so an outdated
     * holder cannot clear a newer registration.
     */
    public VerifyResultListener mVerifyResultListener;
    public VerifyActionListener mVerifyActionListener;

    public static synchronized VerifyManager getInstance() {
        if (instance == null) {
            instance = new VerifyManager();
        }
        return instance;
    }

    public void setVerifyResultListener(VerifyResultListener listener) {
        mVerifyResultListener = listener;
    }

    public void clearVerifyResultListener(VerifyResultListener listener) {
        if (mVerifyResultListener == listener) {
            mVerifyResultListener = null;
        }
    }

    public void refreshResult(String challenge, ManMachineVerifyBean.DataBean body) {
        if (mVerifyResultListener != null) {
            mVerifyResultListener.refreshResult(challenge, body);
        }
    }

    /**
     * Closing is reported as success, by calling verifySuccess.
     */
    public void closeVerify() {
        if (mVerifyResultListener != null) {
            mVerifyResultListener.verifySuccess();
        }
    }

    public void showToast(String message) {
        if (mVerifyResultListener != null) {
            mVerifyResultListener.showToast(message);
        }
    }

    /**
     * A reference obtained earlier still works but relays nothing, and the next getInstance builds
     * a new object.
     */
    public void unInit() {
        instance = null;
        mVerifyActionListener = null;
        mVerifyResultListener = null;
    }

    // 开始验证
    public void startVerify(Context context, final ManMachineVerifyBean rbody, VerifyActionListener listener) {
        // rbody must not be null, and only its data goes into the bundle under "bean".
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
        mVerifyActionListener = listener;
        Intent intent = new Intent(context, VerifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", rbody.data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void refresh(String challenge, int refresh_times) {
        if (mVerifyActionListener != null) {
            mVerifyActionListener.refresh(challenge, refresh_times);
        }
    }

    public void cancel(String challenge) {
        if (mVerifyActionListener != null) {
            mVerifyActionListener.cancel(challenge);
        }
    }

    public void submit(String challenge, String allparams) {
        if (mVerifyActionListener != null) {
            mVerifyActionListener.submit(challenge, allparams);
        }
    }
}
