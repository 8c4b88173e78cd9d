package base.app.yesno.ui.screens

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.modules.yesno.domain.model.summary.CouponSummary
import base.app.yesno.ui.state.Resource
import com.tormebex.sports.android.R
import com.tormebex.yesno.presentation.fragments.CouponsFragment
import com.tormebex.yesno.presentation.fragments.CouponsFragment.Companion.handleCouponsState
import core.app.yesno.ui.state.Resource as CouponsResource

/** Shows the coupons view model's list state on the coupons screen; an empty list shows no rows. */
class CouponsObserver(private val fragment: CouponsFragment) : Observer<CouponsResource<List<CouponSummary>>> {

    override fun onChanged(value: CouponsResource<List<CouponSummary>>) {
        fragment.handleCouponsState(
            when (value) {
                is CouponsResource.Success -> Resource.LoadedAll(value.value)
                CouponsResource.Empty -> Resource.LoadedAll(emptyList())
                CouponsResource.Loading -> Resource.Loading
                is CouponsResource.Error -> Resource.Error(value.error)
            }
        )
    }
}

/** Scrolls the coupons list back to where it was when the screen was left. */
class ProgressObserver(private val fragment: CouponsFragment) : Observer<Float> {

    override fun onChanged(value: Float) {
        fragment.view?.findViewById<RecyclerView>(R.id.couponsFragment_recyclerView)?.scrollBy(0, value.toInt())
    }
}
