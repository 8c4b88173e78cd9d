/*
 * Turns a component's metadata action into a NavigableContentState by delegating to the view
 * action converter and pairing the converted action with the metadata title. Missing metadata, a
 * missing action or a failed action conversion all yield a Failure.
 */
package myaccount.mapping

import app.myaccount.NavigableContentState
import com.tormebex.common.exception.ConversionException
import com.tormebex.common.util.Converter
import core.util.Result
import navigation2.NavigableAction
import viewconfig.Action
import viewconfig.Component

/**
 * Converter to convert [Component.metadata.action] to [NavigableAction]
 */
class ComponentActionConverter(viewActionConverter: ViewActionConverter) :
    Converter<Component, Result<NavigableContentState>> {

    private val viewActionConverter: Converter<Action, Result<NavigableAction>> = viewActionConverter

    override fun convert(value: Component): Result<NavigableContentState> {
        val metadata = value.metadata
        // A null metadata and a null action both end here with the same failure.
        val action = metadata?.action ?: return Result.Failure(
            ConversionException("The component is incomplete.")
        )

        // A Failure from the action converter is rebuilt with the same cause because its type
        // parameter differs from this method's result.
        return when (val result = viewActionConverter.convert(action)) {
            is Result.Success -> Result.Success(
                NavigableContentState(
                    content = value.metadata!!.title,
                    action = result.data
                )
            )
            is Result.Failure -> Result.Failure(result.cause)
        }
    }
}
