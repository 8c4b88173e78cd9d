/*
 * A closed set of failures: coded and rejected ones carry data, while General groups the
 * invalid-response, timeout and unknown cases.
 */
package com.tormebex.yesno.domain.models

/** Why a bet was not placed. */
sealed class BetPlacementFailure {
    class WithErrorCode(val errorCode: String) : BetPlacementFailure()
    class Rejected(val betId: String) : BetPlacementFailure()
    object Declined : BetPlacementFailure()
    /**
     * Open so that a when can match General for all three.
     */
    open class General : BetPlacementFailure()
    object InvalidResponse : General()
    object Timeout : General()
    object Unknown : General()
}
