/*
 * Builds the JSON body with Gson's tree types and wraps it as an OkHttp request body.
 */
package request

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The message ids as the JSON body of the popup confirmation: {"messageIds": [1, 2]}. */
fun List<Int>.toRequestBody(): RequestBody {
    // Ids keep their list order, and an empty list gives {"messageIds":[]}.
    val ids = JsonArray()
    forEach { ids.add(it) }
    val body = JsonObject()
    body.add("messageIds", ids)
    return body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
}
