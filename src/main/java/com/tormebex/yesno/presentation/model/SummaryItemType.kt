package com.tormebex.yesno.presentation.model

import com.tormebex.sports.android.R.layout as LayoutIds

/**
 * Each value is the layout id of one summary row kind.
 */
enum class SummaryItemType(val value: Int) {

    MARKET(LayoutIds.view_market_item),
    LEGAL_INFO(LayoutIds.view_summary_footer_item);

}
