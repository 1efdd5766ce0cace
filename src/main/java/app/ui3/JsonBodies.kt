/*
 * Serializes a map with JsonUtils into an OkHttp request body typed as UTF-8 JSON.
 */
package app.ui3

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import util.JsonUtils

fun Map<*, *>.toJsonBody(): RequestBody {
    val json = JsonUtils.toJson(this)
    return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
