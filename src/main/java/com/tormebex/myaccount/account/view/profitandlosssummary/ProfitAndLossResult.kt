/*
 * Groups the icon, icon description, text colour and label that the summary card shows for a gain
 * or a loss.
 */
package com.tormebex.myaccount.account.view.profitandlosssummary

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

internal data class ProfitAndLossResult(
    @DrawableRes val icon: Int,
    @StringRes val iconDescription: Int,
    val textColor: Color,
    val text: String,
)
