package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** Stand-in for the QQ open SDK: the union-id request, which fails here (no QQ service). */
public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        // Ignores the context and token and never calls onComplete, whereas the QQ SDK fetches the
        // union id from its server.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-6, "QQ登录不可用", "QQ union id is not available in this build"));
            }
        });
    }
}
