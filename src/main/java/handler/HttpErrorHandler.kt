/*
 * Routes the two ways a request can fail. handleException takes a thrown error and handleFailure
 * takes a failure code from the server. Both log through Logger2 before doing anything else.
 * Toasts and the token-invalid action reach the UI through runOnMain, which runs the block at once
 * on the main thread and posts it otherwise. NetConfigManager supplies both the failure config and
 * the context, so no toast appears until appContext is set.
 */
package handler

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.config.NetConfigManager
import com.google.gson.JsonParseException
import logging.Logger2
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

/**
 * Turns failed requests of com.ld.network.base.BaseRepository into log lines and user messages,
 * and runs the configured token-invalid action (NetConfig.tokenInvalidCode / tokenInvalidAction)
 * when the server reports an expired login.
 */
object HttpErrorHandler {
    private const val TAG = "HttpErrorHandler"

    /**
     * Created on first use and bound to the main looper, so posted blocks run on the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A request that threw: logs it and, when [isShowToast], tells the user what kind of problem
     * it was. A cancelled request (the screen went away) is not shown.
     */
    @JvmStatic
    fun handleException(e: Throwable, isShowToast: Boolean) {
        // This check comes before the error log, so a cancelled request never reaches the error
        // log or a toast.
        if (e is CancellationException) {
            Logger2.i(TAG, "request cancelled: ${e.message}")
            return
        }
        Logger2.error(TAG, "request failed: $e", e)
        if (!isShowToast) return
        // The first matching branch wins, and any type not listed falls to the generic message. An
        // HttpException puts its status code inside the text, so a 500 reply shows 500.
        val message = when (e) {
            is HttpException -> "服务器异常(${e.code()})，请稍后重试"
            is SocketTimeoutException -> "网络连接超时，请稍后重试"
            is UnknownHostException, is ConnectException, is SSLException -> "网络连接失败，请检查网络"
            is JsonParseException, is JSONException -> "数据解析错误"
            else -> "网络请求失败，请稍后重试"
        }
        showToast(message)
    }

    /**
     * The server answered with a failure code. The token-invalid code runs the configured action
     * (log out); any other failure shows the server's message when [isShowToast].
     */
    @JvmStatic
    fun handleFailure(code: Int?, msg: String?, isShowToast: Boolean) {
        Logger2.w(TAG, "request failure code=$code, msg=$msg")
        val config = NetConfigManager.fetchNetConfig()
        // The logout path needs a config, a non-null code equal to tokenInvalidCode, and that code
        // differing from succeedCode. If both config codes were equal, a success would otherwise
        // log the user out. This path returns without a toast even when no action is set.
        if (config != null && code != null && code == config.tokenInvalidCode && code != config.succeedCode) {
            val action = config.tokenInvalidAction
            if (action != null) {
                runOnMain { action.invoke() }
            }
            return
        }
        if (isShowToast && !msg.isNullOrEmpty()) {
            showToast(msg)
        }
    }

    private fun showToast(message: String) {
        // Without an app context the message is dropped silently.
        val context = NetConfigManager.appContext ?: return
        runOnMain {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }
}
