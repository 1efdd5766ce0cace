/*
 * Turns failed network calls into user messages and handles an invalid token. handleTokenInvalid
 * compares a response code with the configured code from LDApi. On a match it shows the message,
 * records an event and calls the SDK finish callback. showError maps exception kinds to string
 * resources. The Default methods are default-argument bridges driven by a mask, and the JSON
 * helpers create a new Gson on each call.
 */
package net.bravelin;

import android.net.ParseException;

import app.callback.CloudDiskListener;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ld.cloud.sdk.base.LDConfig;
import com.ld.cloud.sdk.base.net.LDApi;
import com.ld.cloud.sdk.drive.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import retrofit2.HttpException;

import sdkcore.SdkContext;
import event.EventTracker;
import app.ui2.ErrorLogUtils;

public final class NetErrorHelper {
    // Default-argument bridge: bit 4 of the mask resets the last flag to false
    public static Unit handleTokenInvalidDefault(Integer code, String message, boolean showMessage, int mask, Object obj) {
        if ((mask & 4) != 0) {
            showMessage = false;
        }
        return handleTokenInvalid(code, message, showMessage);
    }

    @Nullable
    public static final Unit handleTokenInvalid(@Nullable Integer code, @Nullable String message, boolean showMessage) {
        int tokenInvalidCode = LDApi.Companion.getInstance().getTokenInvalidCode();
        // A null code, or any code that differs from the configured token-invalid code, takes this
        // branch. Without a message it does nothing and returns null.
        if (code == null || code.intValue() != tokenInvalidCode) {
            if (message == null) {
                return null;
            }
            // Ordinary errors are shown only when showMessage is true; token-invalid messages are
            // always shown.
            if (showMessage) {
                ErrorLogUtils.showMessage(message);
            }
            // Returns Unit whenever a message exists, whether or not it was shown.
            return Unit.INSTANCE;
        }
        ErrorLogUtils.showMessage(message);
        EventTracker.getInstance().track("event_upload_token_invalid", "");
        // The finish callback runs only when both a config and its callback exist. Otherwise the
        // result is null, even though the message and the event have already happened.
        LDConfig lDConfig = LDApi.config;
        if (lDConfig != null) {
            CloudDiskListener ldCloudSdkCallback = lDConfig.ldCloudSdkCallback();
            if (ldCloudSdkCallback != null) {
                ldCloudSdkCallback.onFinish();
                return Unit.INSTANCE;
            }
            return null;
        }
        return null;
    }

    // Default-argument bridge: bit 2 of the mask resets showDialog to false
    public static void showErrorDefault(Throwable th, boolean showDialog, int mask, Object obj) {
        if ((mask & 2) != 0) {
            showDialog = false;
        }
        showError(th, showDialog);
    }

    public static final void showError(@NotNull Throwable e, boolean showDialog) {
        // The checks run in order: HTTP errors, connection failures, parse failures, then anything
        // else. Each branch shows a message only when showDialog is true.
        if (e instanceof HttpException) {
            if (showDialog) {
                ErrorLogUtils.showMessage(SdkContext.getAppContext().getString(R.string.net_server_error));
            }
        } else if (e instanceof SocketTimeoutException ? true : e instanceof UnknownHostException ? true : e instanceof CancellationException ? true : e instanceof ConnectException) {
            if (showDialog) {
                ErrorLogUtils.showMessage(SdkContext.getAppContext().getString(R.string.net_netword_error));
            }
        } else if (e instanceof JsonParseException ? true : e instanceof ParseException ? true : e instanceof JSONException) {
            if (showDialog) {
                ErrorLogUtils.showMessage(SdkContext.getAppContext().getString(R.string.net_server_data_error));
            }
        } else if (showDialog) {
            String string = SdkContext.getAppContext().getString(R.string.net_server_error_with_pre);
            // Falls back to a fixed text if the resource lookup gives null.
            ErrorLogUtils.showMessage(string == null ? "Server Error..." : string);
        }
    }

    @NotNull
    public static final String toJson(@NotNull Object toJsonString) {
        return new Gson().toJson(toJsonString);
    }

    @NotNull
    public static final <T> List<T> fromJsonList(@NotNull String fromJsonList, @NotNull Class<?> clazz) {
        // Gson uses the supplied List type to create elements of clazz. The cast is unchecked, so
        // T must match clazz.
        Object fromJson = new Gson().fromJson(fromJsonList, new ListParameterizedType(clazz));
        return (List) fromJson;
    }
}
