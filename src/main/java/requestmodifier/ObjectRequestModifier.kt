package requestmodifier

import okhttp3.Request

/**
 * Authorises a NIL request for the signed-in user: the OAuth access token as a Bearer token.
 */
class ObjectRequestModifier(private val accessToken: String) : RequestModifier {

    override fun modify(request: Request): Request =
        request.newBuilder().header("Authorization", "Bearer $accessToken").build()
}
