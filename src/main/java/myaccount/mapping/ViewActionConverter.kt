/*
 * Classifies a view action by which parameters it carries and turns it into a NavigableAction. A
 * url alone gives a UrlAction. An id alone gives a JourneyAction only if it matches a known
 * JourneyId. Every other case becomes a Failure.
 */
package myaccount.mapping

import app.enums.findByValue
import com.tormebex.common.exception.ConversionException
import com.tormebex.common.util.Converter
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.viewconfig.model.ViewActionType
import core.util.Result
import navigation2.NavigableAction
import viewconfig.Action

class ViewActionConverter : Converter<Action, Result<NavigableAction>> {

    override fun convert(value: Action): Result<NavigableAction> {
        val parameters = value.parameters

        val actionType = when {
            // An action that carries both an id and a url is treated as undefined, the same as one
            // that carries neither, so both cases fail.
            parameters.id != null && parameters.url != null -> ViewActionType.UNDEFINED
            parameters.id != null -> ViewActionType.OPEN_JOURNEY
            parameters.url != null -> ViewActionType.OPEN_URL
            else -> ViewActionType.UNDEFINED
        }

        return when (actionType) {
            // The url assertion relies on OPEN_URL being chosen only when url was non-null.
            ViewActionType.OPEN_URL -> Result.Success(
                NavigableAction.UrlAction(
                    url = parameters.url!!,
                    tapId = parameters.tapId,
                    loginRequired = parameters.loginRequired,
                    external = parameters.external
                )
            )

            ViewActionType.OPEN_JOURNEY -> {
                // An id that findByValue cannot match falls back to UNKNOWN, and an id that
                // matches UNKNOWN itself ends the same way, so both give a Failure.
                val journeyId = parameters.id?.let {
                    findByValue(
                        JourneyId::class.java,
                        it
                    )
                } ?: JourneyId.UNKNOWN

                if (journeyId != JourneyId.UNKNOWN) {
                    Result.Success(
                        NavigableAction.JourneyAction(
                            id = journeyId,
                            tapId = parameters.tapId
                        )
                    )
                } else {
                    Result.Failure(
                        ConversionException("JourneyId is unknown.")
                    )
                }
            }

            ViewActionType.UNDEFINED -> Result.Failure(
                ConversionException("Type of the action is undefined.")
            )
        }
    }
}
