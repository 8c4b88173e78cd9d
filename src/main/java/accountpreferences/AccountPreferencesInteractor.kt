package accountpreferences

import com.tormebex.myaccount.accountpreferences.presentationmodel.AccountPreferencesSection
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import kotlinx.coroutines.flow.Flow

/**
 * What the account preferences screen loads: the sections its view config lists, and the rows of
 * its navigation section.
 */
interface AccountPreferencesInteractor {
    fun getAccountPreferencesSections(): Flow<List<AccountPreferencesSection>>
    fun getAccountPreferencesNavigationComponents(): Flow<List<ImageListItemState>>
}
