package com.tormebex.tabbar.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.tormebex.tabbar.presentation.theme.TabBarColors
import tabbar3.TabBarItem
import locale.UrlResolver.resolveLocalized as resolveText
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

/** Vertical inset from the top of the item to the icon's top edge. */
val IconTopPadding: Dp = 8.dp

/** Square side length of the icon drawable. */
val IconSize: Dp = 18.dp

/** Distance from the top of the item to the badge's top edge. */
val BadgeTopOffset: Dp = 4.dp

/** Corner radius of the badge's clip shape. */
val BadgeBorderWidth: Dp = 2.dp

/** Horizontal padding of the badge text, pinned to [BadgeTopOffset]. */
val BadgeTextTopOffset: Dp = BadgeTopOffset

val BadgeTextSize: TextUnit = 10.sp

/** Used as the badge text's letter spacing. */
val BadgeTextLetterSpacing: TextUnit = 0.sp

/**
 * Renders the icon slot for a bottom tab item. The drawable comes from [state]; when the badge value
 * is non-zero a count badge is drawn starting at the horizontal centre of the slot.
 */
@Composable
fun TabBarItemIcon(
    state: TabBarItem,
    modifier: Modifier = Modifier
) {
  // BoxWithConstraints exposes maxWidth, used to place the badge from the horizontal centre.
  BoxWithConstraints(
      modifier = modifier.fillMaxWidth().height(IconTopPadding + IconSize)) {
        // Painter and label both come from state; if the label resolves to null, the description
        // falls back to an empty string.
        Icon(
            painter = painterResource(state.iconRes),
            contentDescription = resolveText(state.title) ?: "",
            modifier =
                Modifier
                .padding(top = IconTopPadding)
                .size(IconSize)
                .matchParentSize())
        // Zero hides the badge. Any other value, including a negative one, is shown as its decimal
        // string.
        if (state.badgeValue != 0) {
          // Modifier order matters here. The start padding places the badge at the slot's
          // horizontal midpoint, so a 64dp slot starts it 32dp in. Clip and background come after
          // that padding, so only the text box is shaded. The last padding widens the shaded area
          // around the digits.
          Text(
              text = state.badgeValue.toString(),
              modifier =
                  Modifier
                      .padding(start = maxWidth / 2, top = BadgeTopOffset)
                      .clip(RoundedCornerShape(BadgeBorderWidth))
                      .background(Color(TabBarColors.errorColor.toULong()))
                      .padding(horizontal = BadgeTextTopOffset),
              color = Color.White,
              fontSize = BadgeTextSize,
              fontWeight = FontWeight.Bold,
              textAlign = TextAlign.Center,
              letterSpacing = BadgeTextLetterSpacing)
        }
      }
}
