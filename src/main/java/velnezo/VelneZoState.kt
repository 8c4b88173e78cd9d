package velnezo

import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.velnezo.view.balancecardlist.ExpandableBalanceCardListState
import com.tormebex.myaccount.velnezo.view.describedbutton.DescribedButtonState

/**
 * Balance information page view state.
 *
 * Data class which holds information about state of the View.
 *
 */

data class VelneZoState(
    val balanceCardListState: ExpandableBalanceCardListState, //State to configure balance cards
    val viewPromotionsButtonState: DescribedButtonState, //State to configure view promotion button
) : ViewState
