/*
 * Gives code without a Context the process's Application. It is found once through the framework
 * and then cached.
 */
package sdkcore

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * Application context of the cloud drive module, for code that has no Context of its own.
 * It is the running process's Application (the same object as BaseApplication.instance), looked
 * up from the framework on first use, so it needs no set-up call.
 */
object SdkContext {

    @Volatile
    private var application: Application? = null

    /**
     * JvmName renames this property's getter, which would otherwise clash on the JVM with the
     * getAppContext function.
     */
    @JvmStatic
    val appContext: Context
        @JvmName("appContextProperty") get() = getAppContext()

    @JvmStatic
    fun getAppContext(): Context {
        // The Application is cached after the first successful lookup. Two threads racing here
        // both store the same process Application.
        application?.let { return it }
        val app = currentApplication()
            ?: throw IllegalStateException("No Application is running in this process yet")
        application = app
        return app
    }

    @JvmStatic
    fun getContext(): Context = getAppContext()

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun currentApplication(): Application? = try {
        // Uses reflection on the framework's ActivityThread. Any failure, including a missing
        // method, yields null, which getAppContext turns into its exception.
        Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Application?
    } catch (e: Throwable) {
        null
    }
}
