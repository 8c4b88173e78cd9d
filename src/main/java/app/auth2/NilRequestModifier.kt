/*
 * A request modifier that returns each request it is given unchanged.
 */
package app.auth2

import okhttp3.Request
import requestmodifier.RequestModifier

class NilRequestModifier : RequestModifier {
    override fun modify(request: Request): Request {
        return request
    }
}
