/*
 * Sits in package server so tests in other packages can reach AppServer's package-private members
 * through public static calls.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Test-side reads of the server stand-in's state (its accessors are package-private). */
public final class ServerState {
    private ServerState() {
    }

    public static String account(AppServer server, String key) {
        return server.account(key);
    }

    /** The item of the array key whose idKey is id, or null. */
    public static JsonObject find(AppServer server, String key, String idKey, int id) {
        // The scan holds the data lock, so the array cannot change during it; deepCopy gives the
        // caller an object detached from the server's state.
        synchronized (server.data) {
            for (JsonElement e : server.array(key)) {
                JsonObject o = e.getAsJsonObject();
                if (AppServer.intOf(o, idKey) == id) {
                    return o.deepCopy();
                }
            }
        }
        return null;
    }
}
