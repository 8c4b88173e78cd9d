package app.modules.yesno.presentation

import androidx.lifecycle.MutableLiveData
import app.modules.yesno.domain.contracts.CouponSummaryRepository
import app.result.Try
import com.tormebex.yesno.domain.models.BetPlacementFailure
import com.tormebex.yesno.domain.services.BetPlacementService
import functional.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Places the kept coupon summary's bet with a stake; the betting server's answer is [results]. */
class BetPlacer(
    private val scope: CoroutineScope,
    private val service: BetPlacementService,
    private val summaries: CouponSummaryRepository
) {
    val results = MutableLiveData<Either<String, BetPlacementFailure>>()

    fun place(stake: String) {
        scope.launch {
            when (val summary = summaries.getSummary()) {
                is Try.Success -> results.postValue(service.placeBet(stake, summary.value))
                is Try.Failure -> results.postValue(Either.Right(BetPlacementFailure.Unknown))
            }
        }
    }
}
