package app.banner

import android.view.View
import iam.ButtonInfo

/**
 * Passes a click on a banner button on to the banner view.
 */
class BannerButtonListener(
    private val banner: InAppBannerView,
    private val buttonInfo: ButtonInfo) : View.OnClickListener {

    /**
     * Hands over the ButtonInfo fixed at construction, not anything read from the clicked view.
     */
    override fun onClick(v: View) {
        banner.onButtonClicked(buttonInfo)
    }
}
