package listeners

import android.view.View
import com.tormebex.nsdk.geoblock.presenter.GeoStateType
import com.tormebex.nsdk.geoblock.view.GeoBlockFragment

/** Hands the state shown on the geo-block screen's secondary button (its tag) to the presenter. */
class GeoBlockSecondaryClickListener(private val index: Int, private val fragment: GeoBlockFragment) :
    View.OnClickListener {
    override fun onClick(view: View) = fragment.getPresenter().handleState(view.tag as GeoStateType)
}
