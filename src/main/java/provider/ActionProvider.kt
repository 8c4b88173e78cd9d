package provider

/**
 * Makes an O from an I (an action for a destination, a strategy for a login type, ...).
 */
interface ActionProvider<in I, out O> {
    fun create(fromObject: I): O
}
