/*
 * Returns true only for stakes strictly above zero, so 0f is rejected.
 */
package com.tormebex.yesno.domain.validators

object PositiveStakeCheck : (Float) -> Boolean by {
    it > 0f
}
