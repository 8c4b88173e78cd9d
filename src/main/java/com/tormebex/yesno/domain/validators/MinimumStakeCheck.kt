/*
 * Returns true when a stake reaches rule.minimumStake, so a stake equal to it passes.
 */
package com.tormebex.yesno.domain.validators

class MinimumStakeCheck(private val rule: StakeValidator) : (Float) -> Boolean by {
    it >= rule.minimumStake
}
