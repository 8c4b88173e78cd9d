/*
 * Search panel state that pairs the postcode field's state with a loading flag, which defaults to
 * false.
 */
package com.tormebex.obroren.generalshopmap.view.searchshopspanel

import com.tormebex.obroren.generalshopmap.view.postcodesearchfield.PostcodeSearchFieldState

internal data class SearchShopsPanelState(
    val postcodeSearchFieldState: PostcodeSearchFieldState = PostcodeSearchFieldState(true),
    val isLoading: Boolean = false
)
