/*
 * Immutable view state for the TalviRel screen: the section layout, a header string, the
 * navigation list items and a footer of navigable text.
 */
package talvirel

import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.talvirel.presentationmodel.TalviRelSection
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import com.tormebex.myaccount.view.navigabletext.NavigableTextState

data class TalviRelState(
    val layoutConfig: List<TalviRelSection>,
    val header: String,
    val navigationItems: List<ImageListItemState>,
    val footer: NavigableTextState
) : ViewState
