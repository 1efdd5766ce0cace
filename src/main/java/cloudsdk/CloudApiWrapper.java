/*
 * Keeps one shared instance that reads the current user's id and token from the UserManager
 * singleton, with private helpers that turn a string into a one-element array.
 */
package cloudsdk;

import account.UserManager;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmStatic;

public final class CloudApiWrapper {

    @NotNull
    public static final String TAG = "LdCloudSdkApiWrapper";
    @NotNull
    public static final CloudApiWrapper INSTANCE = new CloudApiWrapper();

    /**
     * Reads the id on every call, without caching, so it follows whichever user UserManager
     * reports now.
     */
    private final String getUid() {
        return UserManager.getInstance().getUserId();
    }

    private final String getToken() {
        return UserManager.getInstance().getToken();
    }

    @JvmStatic
    public static final void validateEndpoint(@NotNull String ip, @NotNull String port, int sdkVersion, int phoneVersion, @NotNull Object o) {

    }

    public final void prepareConnection(@NotNull String ip, int port, @NotNull Object o) {

    }

    public final void startSession(@NotNull String ip, int port, @NotNull Object o) {

    }

    public final void closeSession(@NotNull String ip, int port, @NotNull Object o) {

    }

    private final String[] wrapInArray(String s) {
        return new String[]{s};
    }

    /**
     * Parses s as a decimal int and adds one, so "41" yields {42}; non-numeric input throws
     * NumberFormatException, and "2147483647" wraps to Integer.MIN_VALUE.
     */
    private final int[] parseIncrementedInt(String s) {
        return new int[]{Integer.parseInt(s) + 1};
    }
}
