/*
 * Builds the four Yes/No game view models from the class that ViewModelProvider asks for, and
 * wires the coupons remote source, analytics, the coupon summary repository and the betting
 * gateway into their use cases. The companion's PlayedCoupons and stake rule exist once however
 * many factories are made, so every view model built here shares the same played set. Any other
 * class is refused with an IllegalArgumentException.
 */
package base.app.yesno.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.modules.yesno.data.BetResultCodeMapper
import app.modules.yesno.data.CouponMapper
import app.modules.yesno.data.CouponSummaryMapper
import app.modules.yesno.data.RemoteSource
import app.modules.yesno.data.SummarySelectionsMapper
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.CustomEventAnalyticsTracker
import com.tormebex.yesno.analytics.YesNoAnalytics
import com.tormebex.repo.MemoryRepository
import com.tormebex.yesno.domain.usecases.GetCouponSummaryFromRepo
import com.tormebex.yesno.domain.usecases.NetworkFetchCouponUseCase
import com.tormebex.yesno.domain.usecases.NetworkFetchCouponsUseCase
import com.tormebex.yesno.domain.usecases.PlaceBetThroughNetwork
import com.tormebex.yesno.domain.usecases.PlayedCoupons
import com.tormebex.yesno.domain.usecases.StoreAnswersInSummary
import com.tormebex.yesno.domain.validators.StakeValidator
import com.tormebex.yesno.injectors.BettingNetworkClientInjector
import com.tormebex.yesno.injectors.CouponSummaryRepositoryInjector
import com.tormebex.yesno.injectors.YesNoNetworkClientInjector
import modules.core.betting.presentation.formatting.ResultLabelFormatter
import modules.core.betting.presentation.formatting.SummaryFormatter
import com.tormebex.yesno.network.BettingGateway
import com.tormebex.yesno.viewmodels.BetResultViewModel
import com.tormebex.yesno.viewmodels.CouponSummaryViewModel
import com.tormebex.yesno.viewmodels.CouponsViewModel
import com.tormebex.yesno.viewmodels.QuestionsViewModel

/** Makes the game's screens' view models over the coupons server and the kept bet summary. */
class ViewModelFactory : ViewModelProvider.Factory {

    /**
     * The when yields ViewModel subtypes, and the cast to T holds because each branch builds
     * exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new remote source and analytics are built on every create call, so view models made by
        // separate calls never share them.
        val remoteSource = RemoteSource(YesNoNetworkClientInjector.getCouponsApi())
        // Analytics events reach the default component's observe through the tracker lambda.
        val analytics = YesNoAnalytics(CustomEventAnalyticsTracker { ComponentHolder.defaultComponent.observe(it) })
        return when (modelClass) {
            CouponsViewModel::class.java ->
                CouponsViewModel(NetworkFetchCouponsUseCase(remoteSource, CouponSummaryMapper()), playedCoupons, analytics)
            // The same injected coupon summary repository is handed to the questions, summary and
            // bet result view models.
            QuestionsViewModel::class.java ->
                QuestionsViewModel(
                    NetworkFetchCouponUseCase(remoteSource, CouponMapper()),
                    StoreAnswersInSummary(CouponSummaryRepositoryInjector.getRepository(), playedCoupons),
                    analytics
                )
            // playedCoupons fills two constructor parameters with the same shared object.
            CouponSummaryViewModel::class.java ->
                CouponSummaryViewModel(
                    GetCouponSummaryFromRepo(CouponSummaryRepositoryInjector.getRepository()), playedCoupons, playedCoupons,
                    ResultLabelFormatter(), SummaryFormatter(), MemoryRepository<String>(), SummarySelectionsMapper(), analytics
                )
            // Bet placement uses the betting API, not the coupons API the list and questions
            // branches use.
            BetResultViewModel::class.java ->
                BetResultViewModel(
                    GetCouponSummaryFromRepo(CouponSummaryRepositoryInjector.getRepository()),
                    PlaceBetThroughNetwork(BettingGateway(BettingNetworkClientInjector.getBettingApi())),
                    BetResultCodeMapper(), ResultLabelFormatter(), analytics
                )
            else -> throw IllegalArgumentException("no Yes/No view model ${modelClass.name}")
        } as T
    }

    /**
     * Companion values are created once per process, not once per factory, and each screen here
     * builds a new ViewModelFactory.
     */
    companion object {
        /** One for the app: a coupon answered on one screen leaves the others' lists. */
        val playedCoupons = PlayedCoupons()

        /** The least stake the game takes (the betting server checks its own). */
        val stakeRule = StakeValidator(0.10f)
    }
}
