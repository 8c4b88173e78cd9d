package requestmodifier

import okhttp3.Request

/**
 * Changes an outgoing request before it is sent (headers, query parameters).
 */
interface RequestModifier {
    fun modify(request: Request): Request
}
