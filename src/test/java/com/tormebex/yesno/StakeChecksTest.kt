/*
 * Checks the Yes/No stake rules at their boundaries: a 0.5 minimum accepts 0.5 and refuses 0.49,
 * and the positive check refuses 0 and accepts 0.01.
 */
package com.tormebex.yesno

import com.tormebex.yesno.domain.validators.MinimumStakeCheck
import com.tormebex.yesno.domain.validators.PositiveStakeCheck
import com.tormebex.yesno.domain.validators.StakeValidator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StakeChecksTest {

    @Test
    fun theMinimumStakeIsInclusiveAndAStakeMustBePositive() {
        val minimum = MinimumStakeCheck(StakeValidator(0.5f))
        assertTrue(minimum(0.5f))
        assertFalse(minimum(0.49f))
        // PositiveStakeCheck is called directly with the stake, while the minimum check is built
        // around a StakeValidator.
        assertFalse(PositiveStakeCheck(0f))
        assertTrue(PositiveStakeCheck(0.01f))
    }
}
