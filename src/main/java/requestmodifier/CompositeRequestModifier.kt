package requestmodifier

import okhttp3.Request

/**
 * Applies its modifiers in list order, each to the request the one before returned.
 */
class CompositeRequestModifier(private val modifiers: List<RequestModifier>) : RequestModifier {

    override fun modify(request: Request): Request = modifiers.fold(request) { changed, modifier -> modifier.modify(changed) }
}
