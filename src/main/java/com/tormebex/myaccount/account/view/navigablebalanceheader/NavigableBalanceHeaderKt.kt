/*
 * Compose pieces for an account header: a headline built from a formatted string resource, a cash
 * balance row, and a free-bet balance row with a chevron icon. Both balance rows pass the same
 * NavigableBalanceHeaderEvent.Default.INSTANCE to onClick, so the event alone does not say which
 * row was tapped.
 */
package com.tormebex.myaccount.account.view.navigablebalanceheader

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tormebex.myaccount.view.text.headerSubtitle
import com.tormebex.myaccount.view.text.headerTitle
import com.tormebex.sports.android.R
import theme.iconTint

@Composable
internal fun Salutation(
    state: String,
    modifier: Modifier = Modifier,
) {
    // state fills the resource's format argument, and HeaderHeadLine renders the result.
    HeaderHeadLine(
        text = stringResource(R.string.my_account_greetings, state),
        modifier = modifier,
    )
}

@Composable
fun MainBalance(
    state: String,
    modifier: Modifier = Modifier,
    onClick: (NavigableBalanceHeaderEvent) -> Unit = {},
) {
    // The label and the amount form one click target; the default onClick does nothing.
    Row(
        modifier = modifier
            .clickable(onClick = { onClick.invoke(NavigableBalanceHeaderEvent.Default.INSTANCE) }),
    ) {
        headerTitle(
            text = stringResource(R.string.my_account_cash_balance),
        )
        // state is shown exactly as given, so the caller must format the amount.
        headerTitle(
            text = state,
        )
    }
}

@Composable
fun BonusBalance(
    state: String,
    modifier: Modifier = Modifier,
    onClick: (NavigableBalanceHeaderEvent) -> Unit = {},
) {
    Row(
        modifier = modifier
            .clickable(onClick = { onClick.invoke(NavigableBalanceHeaderEvent.Default.INSTANCE) }),
    ) {
        headerSubtitle(text = stringResource(R.string.my_account_free_bets))
        // The amount and chevron stay together, centred vertically and spaced by headerGap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(headerGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            headerSubtitle(text = state)
            FreeBetNavigationIcon()
        }
    }
}

@Composable
fun FreeBetNavigationIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = stringResource(
            R.string.my_account_free_bets_navigation_icon_content_description
        ),
        tint = MaterialTheme.colorScheme.iconTint()
    )
}

/**
 * Sets the horizontal space between the free-bet amount and its chevron.
 */
val headerGap = 8.dp
