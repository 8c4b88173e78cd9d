/*
 * Passes the clicked view's tag, cast to String, to the presenter's selectStation.
 */
package com.tormebex.radio.activities

import android.view.View

class StationClickListener(val activity: RadioPlayerActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.presenter.selectStation(view.tag as String)
    }
}
