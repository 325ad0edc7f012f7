/*
 * Holds one shared Gson instance; string2JsonObject throws when the text is malformed or is not a
 * JSON object.
 */
package com.selmebex.core.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object GsonUtils {

    val mGson: Gson = Gson()

    fun string2JsonObject(json: String): JsonObject = JsonParser.parseString(json).asJsonObject
}
