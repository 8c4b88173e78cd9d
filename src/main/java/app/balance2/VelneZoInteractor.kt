package app.balance2

import com.tormebex.myaccount.velnezo.view.balancecardlist.ExpandableBalanceCardListState
import com.tormebex.myaccount.velnezo.view.describedbutton.DescribedButtonState
import kotlinx.coroutines.flow.Flow

/**
 * What the balance information screen loads: the groups of balance cards, and the promotions
 * button below them.
 */
interface VelneZoInteractor {
    fun velneZo(): Flow<ExpandableBalanceCardListState>
    fun promotionsButton(): Flow<DescribedButtonState>
}
