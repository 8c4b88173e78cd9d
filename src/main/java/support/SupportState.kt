/*
 * View state holding the list of navigable content items for support.
 */
package support

import app.myaccount.NavigableContentState
import com.tormebex.core.arch.ViewState

data class SupportState(val listItems: List<NavigableContentState>) : ViewState
