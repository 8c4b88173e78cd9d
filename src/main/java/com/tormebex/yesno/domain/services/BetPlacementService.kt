/*
 * Places a stake on a stored bet summary.
 */
package com.tormebex.yesno.domain.services

import com.tormebex.yesno.domain.models.BetPlacementFailure
import com.tormebex.yesno.domain.models.BetSummary
import functional.core.Either

interface BetPlacementService {
    /**
     * The result holds a string on the left and a failure on the right.
     */
    suspend fun placeBet(stake: String, betSummary: BetSummary): Either<String, BetPlacementFailure>
}
