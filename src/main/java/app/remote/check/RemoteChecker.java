/*
 * Posts the given string to the configured server and reports whether the JSON reply's response
 * field equals 1.
 */
package app.remote.check;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;
import app.remote.NetworkClient;
import app.remote.ServerConfig;

import org.json.JSONObject;

public final class RemoteChecker {
    public Context context;
    public RemoteChecker(Context c) { context = c; }
    public final boolean checkRemote(String r) {
        // An empty input passes without any request being made. An empty reply, any other code, or
        // any exception during the post or parsing counts as a failure.
        if(TextUtils.isEmpty(r)) return true;
        StringBuilder sb = new StringBuilder();
        sb.append(r);
        Logger2.debug();
        String ret = null;
        try {
            String url = ServerConfig.getBaseUrl() + "p/1/r";
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(url);
            Logger2.debug();
            ret = NetworkClient.post(context, url, r, false, false);
            if(TextUtils.isEmpty(ret)) return false;
            JSONObject json = new JSONObject(ret);
            int code = json.getInt("response");
            if(code == 1) return true;
        } catch (Throwable e) {
            // On an exception, ServerConfig is notified before false is returned.
            ServerConfig.onRequestError();
        }
        return false;
    }
}
