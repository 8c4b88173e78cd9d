/*
 * Draws one tappable list row: an image at the start, a title over a description in a middle
 * column, and a chevron icon at the end. A tap anywhere on the row calls onClick with an OnClick
 * action holding the same state the row was drawn from, so the caller can read that state's
 * action. The private spacing values below set all the gaps between the three parts.
 */
package com.tormebex.myaccount.view.imagelistitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tormebex.myaccount.view.text.itemDescription
import com.tormebex.sports.android.R
import theme.iconTint

private val IconPadding = 8.dp
private val DescriptionTopPadding = 5.dp
private val TextStartPadding = 19.dp
private val ImageStartPadding = 26.dp
private val ContentEndPadding = 13.dp

@Composable
fun ImageListItem(
    state: ImageListItemState,
    modifier: Modifier = Modifier,
    onClick: (ImageListItemAction) -> Unit = { }
) {
    // clickable comes before padding, so the tap area also covers the end padding.
    Row(
        modifier = modifier.clickable { onClick(ImageListItemAction.OnClick(state)) }
            .padding(end = ContentEndPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(state.imageRes),
            contentDescription = state.imageContentDescription,
            modifier = Modifier.padding(start = ImageStartPadding)
        )
        // weight(1F) gives the column all the width left after the image and icon, which keeps the
        // icon at the row's end and lets the title ellipsize.
        Column(
            modifier = Modifier.padding(start = TextStartPadding)
                .weight(1F)
        ) {
            ImageListItemTitle(text = state.title)
            itemDescription(
                state = state.description,
                modifier = Modifier.padding(top = DescriptionTopPadding)
            )
        }
        // The icon is fixed and does not depend on state.
        AccountPreferenceNavigationIcon()
    }
}

@Composable
fun AccountPreferenceNavigationIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_chevron_right),
        contentDescription = stringResource(id = R.string.my_account_account_preference_navigation_icon_content_description),
        modifier = Modifier.padding(IconPadding),
        tint = MaterialTheme.colorScheme.iconTint()
    )
}

@Composable
fun ImageListItemTitle(
    text: String,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge
) {
    // One line with an ellipsis stops long titles from making the row taller.
    Text(
        text = text,
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}
