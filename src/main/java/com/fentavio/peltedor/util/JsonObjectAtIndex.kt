/*
 * Reads a JSONArray element, yielding null when it isn't a JSONObject.
 */
package com.fentavio.peltedor.util

import org.json.JSONArray
import org.json.JSONObject

internal class JsonObjectAtIndex(private val jsonArray: JSONArray): (Int) -> JSONObject? {
    override fun invoke(index: Int): JSONObject? = jsonArray.get(index) as? JSONObject
}
