package base.app.yesno.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.modules.yesno.data.CouponMapper
import app.modules.yesno.data.CouponSummaryMapper
import app.modules.yesno.data.RemoteSource
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.CustomEventAnalyticsTracker
import com.tormebex.yesno.analytics.YesNoAnalytics
import com.tormebex.yesno.domain.usecases.NetworkFetchCouponUseCase
import com.tormebex.yesno.domain.usecases.NetworkFetchCouponsUseCase
import com.tormebex.yesno.domain.usecases.PlayedCoupons
import com.tormebex.yesno.domain.usecases.StoreAnswersInSummary
import com.tormebex.yesno.injectors.CouponSummaryRepositoryInjector
import com.tormebex.yesno.injectors.YesNoNetworkClientInjector
import com.tormebex.yesno.viewmodels.CouponsViewModel
import com.tormebex.yesno.viewmodels.QuestionsViewModel

/** Makes the game's screens' view models over the coupons server and the kept bet summary. */
class ViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val remoteSource = RemoteSource(YesNoNetworkClientInjector.getCouponsApi())
        val analytics = YesNoAnalytics(CustomEventAnalyticsTracker { ComponentHolder.defaultComponent.observe(it) })
        return when (modelClass) {
            CouponsViewModel::class.java ->
                CouponsViewModel(NetworkFetchCouponsUseCase(remoteSource, CouponSummaryMapper()), playedCoupons, analytics)
            QuestionsViewModel::class.java ->
                QuestionsViewModel(
                    NetworkFetchCouponUseCase(remoteSource, CouponMapper()),
                    StoreAnswersInSummary(CouponSummaryRepositoryInjector.getRepository(), playedCoupons),
                    analytics
                )
            else -> throw IllegalArgumentException("no Yes/No view model ${modelClass.name}")
        } as T
    }

    companion object {
        /** One for the app: a coupon answered on one screen leaves the others' lists. */
        val playedCoupons = PlayedCoupons()
    }
}
