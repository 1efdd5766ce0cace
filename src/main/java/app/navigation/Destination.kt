package app.navigation

/**
 * A page to open by its router path (an ARouter path such as "/module_yun_phone/exchange_time"),
 * with the string extras it is opened with; DeepLinkNavigator opens it.
 */
class Destination(val routerPath: String, val params: Map<String, String>)
