package request

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody as stringToRequestBody

/** A list of ids (or any list) as a JSON array body. */
fun List<*>.toRequestBody(): RequestBody =
    Gson().toJson(this).stringToRequestBody("application/json; charset=utf-8".toMediaType())
