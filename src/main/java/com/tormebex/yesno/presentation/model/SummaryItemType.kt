/*
 * Pairs each kind of summary row with its layout resource.
 */
package com.tormebex.yesno.presentation.model

import com.tormebex.sports.android.R

enum class SummaryItemType(val value: Int) {

    MARKET(R.layout.view_market_item),
    LEGAL_INFO(R.layout.view_summary_footer_item);

}
