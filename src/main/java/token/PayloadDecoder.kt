package token

import java.util.Base64

/**
 * Decodes the payload part of a JSON web token ("header.payload.signature", base64url) into its
 * JSON text.
 */
class PayloadDecoder {
    fun decode(token: String): String =
        String(Base64.getUrlDecoder().decode(token.split('.')[1].trimEnd('=')), Charsets.UTF_8)
}
