package myaccount.mapping

import com.tormebex.common.exception.ConversionException
import com.tormebex.common.util.Converter
import com.tormebex.myaccount.view.navigabletext.ActionText
import com.tormebex.myaccount.view.navigabletext.NavigableTextState
import core.util.Result2
import navigation2.NavigableAction
import viewconfig.Action
import viewconfig.Component

class NavigableTextConverter(viewActionConverter: ViewActionConverter) :
    Converter<Component, Result2<NavigableTextState>> {

    private val viewActionConverter: Converter<Action, Result2<NavigableAction>> =
        viewActionConverter

    override fun convert(value: Component): Result2<NavigableTextState> {
        val metadata = value.metadata
            ?: return Result2.Failure(
                ConversionException("The component is incomplete")
            )

        return when (val result = viewActionConverter.convert(
            metadata.action
                ?: return Result2.Failure(ConversionException("The component is incomplete"))
        )) {
            is Result2.Failure -> Result2.Failure(result.cause)
            is Result2.Success -> {
                // The text has two parts. The title with a trailing space has no link, and only
                // the subtitle carries the URL action. For example, "Read " followed by a linked
                // "terms".
                val comp: List<ActionText> = listOf(
                    ActionText(
                        text = "${metadata.title} ",
                        action = null,
                    ),
                    ActionText(
                        text = metadata.subtitle ?: "",
                        action = result.data?.let {
                            it as? NavigableAction.UrlAction
                                ?: return Result2.Failure(
                                    ConversionException("The component action is not a URL action")
                                )
                        }
                    )
                )
                Result2.Success(
                    NavigableTextState(
                        actionTexts = comp
                    )
                )
            }
        }
    }
}
