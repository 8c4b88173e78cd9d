package token

import com.google.gson.JsonParser
import error.ErrorReporter

/**
 * Reads the "exp" claim (epoch seconds) of a queue token; an unreadable token is reported and
 * gives null.
 */
class TokenDecoder(
    private val decoder: PayloadDecoder,
    private val buildConfigProvider: ErrorReporter,
) : TokenDecoderContract {

    override fun decodeExpirationDate(token: String): Long? = try {
        JsonParser.parseString(decoder.decode(token)).asJsonObject.get("exp")?.asLong
    } catch (error: Exception) {
        buildConfigProvider.report("Cannot read the queue token", error)
        null
    }
}
