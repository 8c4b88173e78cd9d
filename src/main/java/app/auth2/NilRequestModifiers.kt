package app.auth2

import okhttp3.Request
import requestmodifier.RequestModifier

/**
 * The request modifiers every NIL client shares. The environment modifier leaves requests as they
 * are: the config names no environment for the NIL API.
 */
object NilRequestModifiers {
    val nilEnvRequestModifier: RequestModifier = object : RequestModifier {
        override fun modify(request: Request): Request = request
    }
}
