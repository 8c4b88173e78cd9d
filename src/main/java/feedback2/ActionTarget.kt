/*
 * Models action targets as a closed hierarchy; only Simple is a data class, so only it compares by
 * value rather than identity.
 */
package feedback2

sealed class ActionTarget {

	data class Simple(
			val action: String? = null,
			val dataUri: String? = null,
			val className: String? = null,
			val flags: Int = 0
	) : ActionTarget()

	class ParameterizedAction(
			val action: String? = null,
			val dataUri: String? = null,
			val className: String? = null,
			val flags: Int = 0,
			val stringValues: Array<Pair<String, String?>> = arrayOf()
	) : ActionTarget()
}
