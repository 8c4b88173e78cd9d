/*
 * Builds a two-part navigable text from a component: the title with no action, then the subtitle
 * linked to the component's action. Metadata and action must be present and the action must
 * convert to a URL action; otherwise convert returns a Failure.
 */
package myaccount.mapping

import com.tormebex.common.exception.ConversionException
import com.tormebex.common.util.Converter
import com.tormebex.myaccount.view.navigabletext.ActionText
import com.tormebex.myaccount.view.navigabletext.NavigableTextState
import core.util.Result
import navigation2.NavigableAction
import viewconfig.Action
import viewconfig.Component

class NavigableTextConverter(viewActionConverter: ViewActionConverter) :
    Converter<Component, Result<NavigableTextState>> {

    private val viewActionConverter: Converter<Action, Result<NavigableAction>> =
        viewActionConverter

    override fun convert(value: Component): Result<NavigableTextState> {
        val metadata = value.metadata
            ?: return Result.Failure(
                ConversionException("The component is incomplete")
            )

        // The elvis inside the argument returns from convert itself, so a null action exits before
        // the view action converter runs.
        return when (val result = viewActionConverter.convert(
            metadata.action
                ?: return Result.Failure(ConversionException("The component is incomplete"))
        )) {
            is Result.Failure -> Result.Failure(result.cause)
            is Result.Success -> {
                // With title "Read" and subtitle "terms", the parts are "Read " and "terms"; a
                // missing subtitle becomes an empty text.
                val comp: List<ActionText> = listOf(
                    ActionText(
                        text = "${metadata.title} ",
                        action = null,
                    ),
                    ActionText(
                        text = metadata.subtitle ?: "",
                        action = result.data?.let {
                            // A non-URL action, such as a journey action, makes the whole
                            // conversion return a Failure rather than leaving the link null.
                            it as? NavigableAction.UrlAction
                                ?: return Result.Failure(
                                    ConversionException("The component action is not a URL action")
                                )
                        }
                    )
                )
                Result.Success(
                    NavigableTextState(
                        actionTexts = comp
                    )
                )
            }
        }
    }
}
