/*
 * Reads and writes JSON through one Gson instance shared by both functions.
 */
package app.ui2

import com.google.gson.Gson

private val gson = Gson()

/** Parses JSON text into an instance of [clazz] with Gson. */
fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)

/** This object as JSON text, written with Gson. */
fun Any.toJson(): String = gson.toJson(this)
