/*
 * Both ids are read from MMKV on every call with no caching, so an id stored later applies to the
 * next request, and a key that is missing yields the default.
 */
package client

import app.storage.MmkvHelper

/**
 * Identifies this client to the content service (api/rest/content/card/list): its channel id
 * ("channelId") and marketing sub-channel id ("pchannelId").
 *
 * These are the ids that app.ui3.ChannelUtils keeps in MMKV (keys "channel_id" and
 * "sun_channel_id", written by ChannelUtils.loadChannelIds); until they are stored, the default
 * channel 17600 / sub-channel 17601 apply, as there.
 */
object ClientInfo {
    /**
     * These key names must match the ones ChannelUtils writes, or the defaults are always
     * returned.
     */
    private const val KEY_CHANNEL_ID = "channel_id"
    private const val KEY_SUB_CHANNEL_ID = "sun_channel_id"
    private const val DEFAULT_CHANNEL_ID = 17600
    private const val DEFAULT_SUB_CHANNEL_ID = 17601

    /** The channel id, sent as "channelId". */
    @JvmStatic
    fun clientType(): Int = MmkvHelper.getInstance().getInt(KEY_CHANNEL_ID, DEFAULT_CHANNEL_ID)

    /** The marketing sub-channel id, sent as "pchannelId". */
    @JvmStatic
    fun clientVersion(): Int = MmkvHelper.getInstance().getInt(KEY_SUB_CHANNEL_ID, DEFAULT_SUB_CHANNEL_ID)
}
