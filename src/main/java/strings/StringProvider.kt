package strings

import androidx.annotation.StringRes

/**
 * Resolves string resources, so presenters and interactors can build labels without a Context.
 */
interface StringProvider {
    fun getString(@StringRes id: Int): String
}
