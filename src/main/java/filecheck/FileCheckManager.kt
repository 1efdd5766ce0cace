/*
 * Runs each existence check as a task on a shared two-thread pool and reports through the callback
 * on that pool thread. Callers that touch views must therefore switch threads themselves. The pool
 * is created once with the singleton, and its daemon threads do not keep the process alive.
 */
package filecheck

import com.ld.cloud.sdk.base.net.LDApi
import okhttp3.Request
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Checks, off the main thread, whether a drive file is still in object storage: a HEAD request on
 * its URL. Only an answer of 404 (or 410) counts as missing; a network failure or any other answer
 * keeps the file (a check that could not be made does not mark a file broken). The answer comes on
 * the checking thread.
 */
class FileCheckManager private constructor() {

    /**
     * Two threads bound how many checks run at once; further checks wait in the pool's queue.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(2) { r ->
        Thread(r, "drive-file-check").apply { isDaemon = true }
    }

    fun checkExist(path: String, result: (Boolean) -> Unit) {
        executor.execute {
            result(exists(path))
        }
    }

    private fun exists(path: String): Boolean {
        val url = path.trim()
        // A path that is not an http or https URL is not checked and counts as existing.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return true
        }
        return try {
            val request = Request.Builder().url(url).head().build()
            // use closes the response, and a HEAD reply has no body to read; the call runs on
            // LDApi's shared OkHttpClient, so that client's settings apply.
            LDApi.getInstance().okHttpClient.newCall(request).execute().use { response ->
                response.code != 404 && response.code != 410
            }
        } catch (e: Exception) {
            true
        }
    }

    companion object {
        @Volatile
        private var instance: FileCheckManager? = null

        @JvmStatic
        fun getInstance(): FileCheckManager {
            // The volatile field is read without the lock, so only a first call takes the lock to
            // create the instance.
            return instance ?: synchronized(this) {
                instance ?: FileCheckManager().also { instance = it }
            }
        }
    }
}
