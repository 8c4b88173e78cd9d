/*
 * Draws a clickable profit-and-loss card from a ProfitAndLossSummaryState: a surface-coloured box
 * with a thin highlight border, holding two rows. The first row spreads a title and a last-updated
 * stamp across the card's width. The second row shows an arrow and a label containing the money
 * amount. The state's positiveResult flag picks the icon, its description, the amount colour and
 * the label string through ProfitAndLossResult. A tap anywhere on the card passes the
 * profit-and-loss event to onClick, which does nothing by default.
 */
package com.tormebex.myaccount.account.view.profitandlosssummary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.tormebex.myaccount.account.view.navigablebalanceheader.NavigableBalanceHeaderEvent
import com.tormebex.sports.android.R
import theme.highlight
import theme.lossColor
import theme.profitColor
import theme.secondaryTextColor

/**
 * These sizes are plain floats that become dp where they are used; dividerWidth sets the border
 * stroke.
 */
private const val verticalPadding = 18f
private const val horizontalPadding = 16f
private const val dividerWidth = 0.5f
private const val rowSpacing = 10f
private const val iconSpacing = 8f

@Composable
internal fun ProfitAndLossSummary(
    state: ProfitAndLossSummaryState,
    modifier: Modifier = Modifier,
    onClick: (NavigableBalanceHeaderEvent) -> Unit = {}
) {
    Box(modifier) {
        // The background comes before the border, so the border is drawn over the fill; clickable
        // covers the whole box, so a tap anywhere sends ProfitAndLoss.INSTANCE.
        Box(
            Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface)
                .border(
                    border = BorderStroke(dividerWidth.dp, SolidColor(MaterialTheme.colorScheme.highlight)),
                    shape = RectangleShape
                )
                .clickable { onClick(NavigableBalanceHeaderEvent.ProfitAndLoss.INSTANCE) }
        ) {
            // The padding sits inside the clickable box, so the margin can still be tapped; the
            // two rows are rowSpacing dp apart.
            Column(
                Modifier.fillMaxSize().padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp),
                verticalArrangement = Arrangement.spacedBy(space = rowSpacing.dp)
            )
            {
                // SpaceBetween pushes the title to the start and the update stamp to the end.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ProfitAndLossFirstRow(state)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ProfitAndLossSecondRow(state)
                }
            }
        }
    }
}

/**
 * Emits the two Texts directly, so the calling Row decides how they are laid out.
 */
@Composable
private fun ProfitAndLossFirstRow(state: ProfitAndLossSummaryState) {
    Text(
        text = stringResource(id = R.string.my_account_profit_and_loss_title),
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.primary
    )
    // The stamp is the localised label, one space, then state.updatedDate unchanged.
    Text(
        text = stringResource(id = R.string.my_account_last_updated) + " " + state.updatedDate,
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.secondaryTextColor
    )
}

@Composable
private fun ProfitAndLossSecondRow(state: ProfitAndLossSummaryState) {
    // Both branches read theme and string resources, so this must run during composition;
    // profitColor goes with the up arrow and lossColor with the down arrow.
    val totalLabel: ProfitAndLossResult =
        if (state.positiveResult) ProfitAndLossResult(
            R.drawable.ic_arrow_up,
            R.string.my_account_arrow_up_content_description,
            textColor = MaterialTheme.colorScheme.profitColor,
            text = stringResource(id = R.string.my_account_periodic_summary_positive)
        )
        else ProfitAndLossResult(
            R.drawable.ic_arrow_down,
            R.string.my_account_arrow_down_content_description,
            textColor = MaterialTheme.colorScheme.lossColor,
            text = stringResource(id = R.string.my_account_periodic_summary_negative)
        )

    // The description comes from the same result as the icon, so accessibility services announce
    // the direction that is drawn.
    Image(
        painter = painterResource(id = totalLabel.icon),
        contentDescription = stringResource(id = totalLabel.iconDescription),
        modifier = Modifier.padding(end = iconSpacing.dp)
    )
    // Only the amount inside the formatted label gets the result colour
    val formattedLabel = totalLabel.text.format(state.moneyAmountWithCurrency)
    // If the label formats to "Net £5.00", lastIndexOf finds "£5.00" at 4 and the end below is 4 +
    // 5 = 9; if the amount text appears more than once, the last match is the one coloured.
    val startIndexOfAmount = formattedLabel.lastIndexOf(state.moneyAmountWithCurrency)
    val endIndexOfAmount = startIndexOfAmount + state.moneyAmountWithCurrency.length
    val profitAmountWithLabel = buildAnnotatedString {
        append(formattedLabel)
        addStyle(
            style = SpanStyle(color = totalLabel.textColor),
            start = startIndexOfAmount,
            end = endIndexOfAmount
        )
    }
    // The whole label is drawn in secondaryTextColor, and the span added above overrides that
    // colour for the amount only.
    Text(
        text = profitAmountWithLabel,
        color = MaterialTheme.colorScheme.secondaryTextColor,
        style = MaterialTheme.typography.labelLarge
    )
}
