/*
 * Routes clicks by an action code. The value 0 passes the fragment and view to
 * ForceUpgradeFragment.onClick, and any other value calls onCloseClicked on a BettingTvFragment
 * presenter's view.
 */
package com.tormebex.config.fragments

import android.view.View
import androidx.fragment.app.Fragment
import betting.tv.BettingTvFragment

class FragmentClickListener(
    private val fragment: Fragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The fragment's type must match the action, or the cast throws ClassCastException.
        when (action) {
            0 -> ForceUpgradeFragment.onClick(fragment as ForceUpgradeFragment, view)
            else -> (fragment as BettingTvFragment).presenter.view.onCloseClicked()
        }
    }
}
