/*
 * Thin accessors that read the channel and sub-channel ids from ChannelUtils on every call, so
 * they follow any change made there.
 */
package params;

import app.ui3.ChannelUtils;

/** The channel filters of api/rest/content/card/list: the app's channel and sub-channel ids. */
public final class CardQueryParams {
    private CardQueryParams() {
    }

    public static int primaryValue() {
        return ChannelUtils.getChannelId();
    }

    public static int secondaryValue() {
        return ChannelUtils.getSunChannelId();
    }
}
