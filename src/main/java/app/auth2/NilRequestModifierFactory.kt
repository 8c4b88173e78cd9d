/*
 * For a given string, builds a composite modifier that lists the shared NilRequestModifiers
 * modifier first and an ObjectRequestModifier made from that string second.
 */
package app.auth2

import provider.ActionProvider
import requestmodifier.CompositeRequestModifier
import requestmodifier.ObjectRequestModifier
import requestmodifier.RequestModifier

class NilRequestModifierFactory : ActionProvider<String, RequestModifier> {

    /**
     * Read once, when each factory instance is created.
     */
    private val nilEnvRequestModifier: RequestModifier = NilRequestModifiers.nilEnvRequestModifier

    override fun create(fromObject: String): CompositeRequestModifier {
        return CompositeRequestModifier(listOf(nilEnvRequestModifier, ObjectRequestModifier(fromObject)))
    }
}
