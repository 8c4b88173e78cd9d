/*
 * Turns a stake string and a BetSummary into a BetRequest, sends it through the BettingGateway on
 * the IO dispatcher, and maps the reply into Either. Each leg of the summary becomes its own
 * LegGroup holding one LegSelection built from that leg's event, market and outcome ids. Failures
 * come back as BetPlacementFailure values, whether the gateway reports them or they are thrown.
 */
package com.tormebex.yesno.domain.usecases

import com.tormebex.yesno.domain.models.BetPlacementFailure
import com.tormebex.yesno.domain.models.BetSummary
import com.tormebex.yesno.domain.services.BetPlacementService
import com.tormebex.yesno.network.BettingGateway
import com.tormebex.yesno.network.models.BetRequest
import com.tormebex.yesno.network.models.LegGroup
import com.tormebex.yesno.network.models.LegSelection

import com.google.gson.JsonSyntaxException
import com.tormebex.yesno.injectors.BackgroundPoolInjector

import functional.core.Either

import java.net.SocketTimeoutException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.withContext

class PlaceBetThroughNetwork(private val bettingGateway: BettingGateway) : BetPlacementService {

    companion object {
        private val ukLocale: Locale = Locale("en", "UK")

        /**
         * This formatter is shared by every call and is not thread-safe, so it is used only inside
         * synchronized. The "0.00" pattern always writes two decimals: 5 becomes "5.00" and 2.5
         * becomes "2.50".
         */
        private val stakeFormat: DecimalFormat =
            (NumberFormat.getNumberInstance(ukLocale) as DecimalFormat).apply {
                applyPattern("0.00")
            }
    }

    /**
     * Left carries the placed bet's id; Right carries a BetPlacementFailure (the gateway's first
     * error code as WithErrorCode). Every exception ends as a Right, never rethrown.
     */
    override suspend fun placeBet(
        stake: String,
        betSummary: BetSummary
    ) : Either<String, BetPlacementFailure> {
        try {
            // Each leg maps to one group, kept in the legs' order, so a three-leg summary yields
            // three LegGroups.
            val legIndex = betSummary.legs.map {
                LegGroup(
                    "W",
                    arrayListOf(
                        LegSelection(
                            it.selection.eventId,
                            it.selection.marketId,
                            true,
                            "L",
                            it.selection.outcomeId
                        )
                    )
                )
            }
            return withContext(BackgroundPoolInjector.getIoDispatcher()) {
                // An empty or unparsable stake falls back to zero rather than failing, so both ""
                // and "abc" are sent as "0.00".
                val safeStake: Double = if (stake.isNotEmpty()) {
                    stake.toDoubleOrNull() ?: 0.00
                } else {
                    0.00
                }
                val formattedStake = synchronized(stakeFormat) { stakeFormat.format(safeStake) }
                val result = bettingGateway.placeBet(
                    BetRequest(
                        1,
                        "ACC6",
                        formattedStake,
                        legIndex
                    )
                )
                // A Right from the gateway means success here and becomes a Left holding the first
                // item's id, while a null body becomes InvalidResponse. If the items or errors
                // list is empty, first() throws NoSuchElementException, which the catch below
                // turns into Unknown.
                when (result) {
                    is Either.Right ->
                        result.value?.let {
                            Either.Left(
                                it.items.first().id
                            )
                        }
                            ?: Either.Right(
                                BetPlacementFailure.InvalidResponse
                            )
                    is Either.Left -> Either.Right(BetPlacementFailure.WithErrorCode(result.value.errors.first().code))
                }
            }
        } catch (backgroundError: Exception) {
            // Timeouts and malformed JSON get their own failure types. Any other exception,
            // including one thrown inside withContext, becomes Unknown.
            return when (backgroundError) {
                is SocketTimeoutException ->
                    Either.Right(
                        BetPlacementFailure.Timeout
                    )
                is JsonSyntaxException ->
                    Either.Right(
                        BetPlacementFailure.InvalidResponse
                    )
                else -> Either.Right(
                    BetPlacementFailure.Unknown
                )
            }
        }
    }
}
