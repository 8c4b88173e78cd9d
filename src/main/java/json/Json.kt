package json

import com.google.gson.Gson

/**
 * The app's shared [JsonMapper] and Gson, built on first use.
 */
object Json {
    private val gson by lazy { Gson() }
    private val mapper by lazy { JsonMapper(gson) }

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun jsonMapper(): JsonMapper = mapper
}
