/*
 * Routes clicks on the geolocation screen's three controls to the fragment's presenter, using an
 * index fixed when the listener is created. Index 0 opens the more-info page and records the click
 * in analytics. Indexes 1 and 2 pass the GeoStateType stored in the primary or secondary button's
 * tag to handleState.
 */
package com.tormebex.nsdk.geolocation.view

import android.view.View
import android.widget.Button

import com.tormebex.sports.android.R

import com.tormebex.nsdk.geolocation.presenter.GeoStateType

class ActionClickListener(
    private val index: Int,
    private val fragment: GeolocationFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // The indexes match the ones GeolocationFragment.onViewCreated uses when it attaches
        // listeners: 0 is the more-info text, 1 the primary button, 2 the secondary button.
        when (index) {

            0 -> GeolocationFragment
                .presenterOf(fragment)
                .apply {
                    this.view.openMoreInfo()
                    analytics.trackMoreInfoClicked()
                }

            1 -> GeolocationFragment
                .presenterOf(fragment)
                .apply {
                    // The tag must already hold a GeoStateType, which the fragment's
                    // updatePrimaryButton sets, before the button can be clicked.
                    handleState(fragment
                        .requireView()
                        .findViewById<Button>(R.id.geolocation_primary_action_button)
                        .tag as GeoStateType)
                }

            2 -> GeolocationFragment
                .presenterOf(fragment)
                .apply {
                    handleState(fragment
                        .requireView()
                        .findViewById<Button>(R.id.geolocation_secondary_action_button)
                        .tag as GeoStateType)
                }

            else -> throw NullPointerException()
        }
    }
}
