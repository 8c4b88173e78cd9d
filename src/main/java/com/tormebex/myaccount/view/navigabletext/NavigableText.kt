/*
 * Renders ordered text segments as one clickable text, drawing segments with a URL action as
 * underlined links and the rest in textColor. Each link is wrapped in a string annotation tagged
 * with its own text, and a tap is matched against these annotations to report that segment's
 * action through onClick as an OnClick event.
 */
package com.tormebex.myaccount.view.navigabletext

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.theme.AppColors
import app.theme.ThemeColors

@Composable
fun NavigableText(
    modifier: Modifier = Modifier,
    state: NavigableTextState,
    textColor: Color = ThemeColors.textColor(MaterialTheme.colorScheme),
    textStyle: TextStyle = MaterialTheme.typography.bodySmall,
    onClick: (NavigableTextAction) -> Unit = {},
) {
    val annotatedString = buildAnnotatedString {
        state.actionTexts.forEach { actionText ->
            if (actionText.action != null) {
                // The text doubles as the annotation tag so a click can be traced back to its action
                pushStringAnnotation(
                    tag = actionText.text,
                    annotation = actionText.action.url
                )
                // Link segments always use the success color and an underline, whatever textColor
                // is passed.
                withStyle(
                    SpanStyle(
                        color = Color(AppColors.success.toULong()),
                        textDecoration = TextDecoration.Underline,
                    )
                ) {
                    append(actionText.text)
                }
                // Closing the annotation here keeps later segments outside this link's tappable
                // range.
                pop()
            } else {
                // Plain segments get no annotation, so taps on them never match anything.
                withStyle(
                    SpanStyle(
                        color = textColor,
                    )
                ) {
                    append(actionText.text)
                }
            }
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            state.actionTexts.forEach { actionText ->
                if (actionText.action != null) {
                    // A zero-width range at the tap offset finds annotations covering that
                    // character; with segments "Read " (plain) and "terms" (link), offset 7 lies
                    // in "terms" at 5 to 10 and matches, while offset 2 matches nothing.
                    annotatedString
                        .getStringAnnotations(
                            tag = actionText.text,
                            start = offset,
                            end = offset,
                        )
                        .firstOrNull()?.let {
                            // The annotation's URL value is not read; the reported action comes
                            // straight from the segment.
                            onClick.invoke(
                                NavigableTextAction.OnClick(actionText.action)
                            )
                        }
                }
            }
        }
    )
}
