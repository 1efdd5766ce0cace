/*
 * Sits in the account client's chain as an application interceptor, so each challenge loop wraps a
 * whole call. It sends the request once and inspects a peeked copy of the answer. Only when a
 * captcha challenge appears does it block the OkHttp thread while the main thread shows the
 * dialog. It shares state with AccountMgr through public fields: the two flags and mCaptchaId and
 * mCaptchaCode, which the dialog sets and this thread polls. Both flags are cleared before the
 * first prompt, so a success or cancel left from an earlier challenge cannot skip the dialog.
 */
package com.ld.sdk.common.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.sdk.account.api.AccountMgr;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The man-machine verification (captcha) of the account platform. When the platform answers a call
 * with a captcha challenge instead of a result (an answer whose data carries a captchaId, the shape
 * of ManMachineVerifyBean), the challenge goes to AccountMgr.manMachine, which opens VerifyActivity;
 * this request's thread waits until the user submits the code or cancels. A submitted code is sent
 * again with the same call (body fields captchaId and captchaCode); a new challenge for a wrong code
 * refreshes the open dialog (manMachine with refresh) and the wait starts again. A cancel returns
 * the challenge itself, which the caller reports as a failure. The submitted state is reset by
 * the caller (AccountMgr.onLogin closes the dialog with resetSuccessStatus).
 */
public class ManMachineInterceptor implements Interceptor {
    /** How long a request waits for the user at most. */
    private static final long WAIT_MS = 5 * 60 * 1000L;
    /**
     * manMachine opens UI, so it is posted to the main looper rather than called on this network
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The first call goes out unchanged, and any answer that is not a challenge is returned as
        // it is.
        Response response = chain.proceed(request);
        String challenge = challengeOf(response);
        if (challenge == null) {
            return response;
        }
        final AccountMgr mgr = AccountMgr.getInstance();
        mgr.isVerifyInputSuccess = false;
        mgr.isVerifyInputCancel = false;
        boolean refresh = false;
        while (true) {
            // Final copies for the posted Runnable, since challenge and refresh change on later
            // rounds.
            final String json = challenge;
            final boolean isRefresh = refresh;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    mgr.manMachine(json, isRefresh);
                }
            });
            // The wait polls on this network thread, and WAIT_MS caps it at five minutes.
            if (!waitForUser(mgr)) {
                // Cancelled (or no answer in time): the caller gets the challenge as the answer.
                mgr.isVerifyInputCancel = false;
                mgr.isVerifyInputSuccess = false;
                return rebuild(response, json);
            }
            // mCaptchaId and mCaptchaCode are read only after success was seen, so the dialog must
            // set them before it sets isVerifyInputSuccess.
            Request again = withCaptcha(request, mgr.mCaptchaId, mgr.mCaptchaCode);
            // The previous answer is closed before the new call, since its body was only peeked
            // and never consumed.
            response.close();
            response = chain.proceed(again);
            challenge = challengeOf(response);
            if (challenge == null) {
                return response;
            }
            // A wrong code: the platform sent a new challenge; the dialog shows it.
            mgr.isVerifyInputSuccess = false;
            // With refresh set, the next post tells manMachine to update the open dialog rather
            // than open a new one.
            refresh = true;
        }
    }

    /**
     * Polls the flags every 50 ms and checks cancel before success, so if both are set the call
     * counts as cancelled. It returns false on a timeout or an interrupt, and restores the
     * interrupt flag for the caller.
     */
    private static boolean waitForUser(AccountMgr mgr) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            if (mgr.isVerifyInputCancel) {
                return false;
            }
            if (mgr.isVerifyInputSuccess) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The answer's text when it is a captcha challenge, else null (the answer stays readable). */
    private static String challengeOf(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // peekBody copies up to 1 MiB without consuming the body, so Retrofit can still read an
        // answer that is not a challenge. A longer answer is seen cut off, fails to parse, and
        // passes through as a normal answer.
        String text = response.peekBody(1024 * 1024).string();
        try {
            JsonElement root = JsonParser.parseString(text);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonElement data = root.getAsJsonObject().get("data");
            // Example: {"code":..,"data":{"captchaId":..}} is a challenge, while a data that is an
            // array, or an object without captchaId, is not.
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("captchaId")) {
                return text;
            }
        } catch (RuntimeException notJson) {
            return null;
        }
        return null;
    }

    /**
     * Rebuilds the body as the original JSON object plus captchaId and captchaCode. addProperty
     * replaces earlier values of those keys, so each retry carries the latest code.
     */
    private static Request withCaptcha(Request request, String captchaId, String captchaCode) throws IOException {
        RequestBody body = request.body();
        JsonObject json = new JsonObject();
        MediaType type = body == null ? MediaType.parse("application/json; charset=utf-8") : body.contentType();
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            try {
                JsonElement parsed = JsonParser.parseString(buffer.readUtf8());
                if (parsed.isJsonObject()) {
                    json = parsed.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not a JSON body: only the captcha fields are sent
            }
        }
        json.addProperty("captchaId", captchaId);
        json.addProperty("captchaCode", captchaCode);
        return request.newBuilder()
                .method(request.method(), RequestBody.create(type, json.toString()))
                .build();
    }

    /**
     * Gives the closed answer a new body made of the challenge text, keeping its status and
     * headers, so the caller parses the challenge as usual.
     */
    private static Response rebuild(Response response, String text) {
        ResponseBody body = response.body();
        MediaType type = body == null ? MediaType.parse("application/json; charset=utf-8") : body.contentType();
        response.close();
        return response.newBuilder().body(ResponseBody.create(type, text)).build();
    }
}
