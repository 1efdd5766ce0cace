/*
 * Keeps one service object per Class key in a shared mutable map, and getService throws when that
 * key was never registered.
 */
package app.registry

object ServiceRegistry {
    @JvmField
    val services = mutableMapOf<Class<*>, Any>()
    fun <T> getService(clazz: Class<T>): T {
        services[clazz]?.let { return it as T }
        throw RuntimeException("$clazz is not register")
    }

    fun <T> registerService(clazz: Class<T>, service: T) {
        services[clazz] = service as Any
    }
}
