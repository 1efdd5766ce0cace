/*
 * A lazily created singleton that holds the game and channel ids set by setConfig and uses them in
 * two ways. fetchTicket posts them as JSON to the account host and hands the raw reply body to a
 * TicketListener. setTicketListener builds the same ids as JSON for a callback.TicketListener.
 * Both deliver through a main-looper Handler, so listeners may touch views. setConfig must run
 * first: JSONObject drops keys whose value is null, so the ids would be missing.
 */
package app.ticket;

import android.os.Handler;
import android.os.Looper;

import app.callback.TicketListener;

import com.ld.sdk.account.api.ApiConfig;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Gets the WeChat sdk_ticket that signs the QR-code login (WxLoginManager) from the account
 * server, for the game and channels set by LoginSession (setConfig). The source names no endpoint
 * for it: the request goes to the account host (ApiConfig) under "wxSdkTicket". The raw answer (or
 * "" on failure) is handed to the listener on the main thread.
 */
public class TicketManager {
    private static TicketManager instance;

    /**
     * One client per manager, with 10 s connect and read limits, so a stalled server ends in
     * onFailure and an empty result.
     */
    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper when it is created, so results reach the UI thread whatever thread
     * OkHttp calls back on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private String gameId;
    private String channelId;
    private String sunChannelId;
    private String appSecret;

    /**
     * synchronized keeps two first callers from creating two instances.
     */
    public static synchronized TicketManager getInstance() {
        if (instance == null) {
            instance = new TicketManager();
        }
        return instance;
    }

    public void setConfig(String gameId, String channelId, String sunChannelId, String appSecret) {
        this.gameId = gameId;
        this.channelId = channelId;
        this.sunChannelId = sunChannelId;
        this.appSecret = appSecret;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * The contact button of the login dialogs: answers (on the main thread) the login context the
     * customer service needs, as JSON of the configured game and channels.
     */
    public void setTicketListener(final callback.TicketListener listener) {
        // A null listener is ignored; nothing is built or posted.
        if (listener == null) {
            return;
        }
        String text;
        try {
            JSONObject json = new JSONObject();
            json.put("gameId", gameId);
            json.put("channelId", channelId);
            json.put("subChannelId", sunChannelId);
            text = json.toString();
        } catch (Exception e) {
            text = "";
        }
        final String result = text;
        // Posted even though the JSON is ready at once, so the listener always runs later on the
        // main thread and never inside this call.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    public void fetchTicket(String appId, final TicketListener listener) {
        String body;
        try {
            JSONObject json = new JSONObject();
            json.put("appId", appId);
            json.put("gameId", gameId);
            json.put("channelId", channelId);
            json.put("subChannelId", sunChannelId);
            // Milliseconds since the epoch, sent as a string.
            json.put("timestamp", String.valueOf(System.currentTimeMillis()));
            body = json.toString();
        } catch (Exception e) {
            // Errors while building the JSON reach the listener as an empty reply, the same way
            // network errors do.
            deliver(listener, "");
            return;
        }
        String host = ApiConfig.getInstance().getHostUrl();
        Request request = new Request.Builder()
                .url((host.endsWith("/") ? host : host + "/") + "wxSdkTicket")
                .post(RequestBody.create(body, MediaType.parse("application/json; charset=utf-8")))
                .build();
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure or timeout: the listener gets "".
                deliver(listener, "");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = "";
                try {
                    // Non-2xx statuses also give "", which TicketResponse.parse reads as code -1;
                    // the body is passed on unparsed.
                    if (response.isSuccessful() && response.body() != null) {
                        text = response.body().string();
                    }
                } catch (IOException e) {
                    text = "";
                } finally {
                    // Closed in every case, which releases the connection even when the body was
                    // not read.
                    response.close();
                }
                deliver(listener, text);
            }
        });
    }

    private void deliver(final TicketListener listener, final String text) {
        // A null listener still lets the request run; only the delivery is skipped.
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(text);
            }
        });
    }
}
