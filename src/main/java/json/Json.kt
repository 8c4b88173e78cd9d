package json

import com.google.gson.Gson

/**
 * The app's shared [JsonMapper], built on first use.
 */
object Json {
    private val mapper by lazy { JsonMapper(Gson()) }

    @JvmStatic
    fun jsonMapper(): JsonMapper = mapper
}
