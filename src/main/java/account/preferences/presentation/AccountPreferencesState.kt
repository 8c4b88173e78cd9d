/*
 * View state pairing the section layout with the image list items shown on the account preferences
 * screen.
 */
package account.preferences.presentation

import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.accountpreferences.presentationmodel.AccountPreferencesSection
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState

data class AccountPreferencesState(
    val layoutConfig: List<AccountPreferencesSection>,
    val accountPreferences: List<ImageListItemState>
): ViewState
