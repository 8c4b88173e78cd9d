/*
 * When clicked, if the presenter's current station has a non-empty betUrl, shows that URL as a
 * message, stops observing radio status and closes the view.
 */
package com.tormebex.radio.activities

import android.view.View
import strings.StringUtils

class PlayCurrentClickListener(val activity: RadioPlayerActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.presenter.currentStation?.betUrl?.apply {
            if (StringUtils.isNotEmpty(this)) {
                activity.presenter.view.showMessage(this)
                activity.presenter.statusObservable.removeObserver(activity.presenter)
                activity.presenter.view.close()
            }
        }
    }
}
