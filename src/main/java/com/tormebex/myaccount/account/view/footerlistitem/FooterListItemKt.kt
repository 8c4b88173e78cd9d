/*
 * Draws one footer entry's text inside a box, with the same start and end padding. Its color and
 * style default to the theme's inverted text color and medium label typography, and callers can
 * override either.
 */
package com.tormebex.myaccount.account.view.footerlistitem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.textInverted

val FooterListItemPadding = 16.dp
/**
 * The end padding reuses the start value, so the text is inset 16 dp on both sides.
 */
val FooterListItemSpacing = FooterListItemPadding

@Composable
fun FooterListItem(
    state: FooterListItemState,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.textInverted(),
    textStyle: TextStyle = MaterialTheme.typography.labelMedium,
) = Box(
    modifier = modifier
) {
    Text(
        text = state.content,
        modifier = Modifier.padding(start = FooterListItemPadding, end = FooterListItemSpacing),
        color = textColor,
        style = textStyle,
    )
}
