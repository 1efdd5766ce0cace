package paging

import client.ClientInfo

/**
 * The two numbers that go with a content-card request after its page and type
 * (CloudApiService.listCards: channelId, pchannelId): this client's channel and sub-channel, as
 * MainModel sends them through ClientInfo.
 */
object PageConfig {
    @JvmStatic
    fun offset(): Int = ClientInfo.clientType()

    @JvmStatic
    fun limit(): Int = ClientInfo.clientVersion()
}
