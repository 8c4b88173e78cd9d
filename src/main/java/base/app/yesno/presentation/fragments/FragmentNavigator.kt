/*
 * Maps a Destination to a new fragment and, in one committed transaction, replaces the game
 * container with it and adds the change to the back stack under the given name.
 */
package base.app.yesno.presentation.fragments

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import base.app.yesno.presentation.model.Destination
import base.app.yesno.ui.screens.BetResultFragment
import base.app.yesno.ui.screens.CouponSummaryFragment
import com.tormebex.sports.android.R
import com.tormebex.yesno.presentation.fragments.FragmentTransactionsTransactionToLambda

/** Shows a game screen in the game's parent screen (whose fragment manager is given), on its back stack. */
object FragmentNavigator {

    fun navigate(
        fragmentManager: FragmentManager,
        destination: Destination,
        backStackName: String,
        transactionTo: (FragmentTransaction) -> Unit = FragmentTransactionsTransactionToLambda
    ) {
        val screen = when (destination) {
            Destination.CouponSummary -> CouponSummaryFragment()
            Destination.BetResult -> BetResultFragment()
        }
        fragmentManager.beginTransaction().apply {
            // The caller's hook runs before replace, so animations or shared elements it sets
            // apply to this replacement.
            transactionTo(this)
            replace(R.id.yesNoParent_container, screen)
            addToBackStack(backStackName)
            // commit is asynchronous, so the screen appears only once the manager runs its pending
            // transactions.
            commit()
        }
    }
}
