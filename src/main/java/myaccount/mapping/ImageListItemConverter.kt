package myaccount.mapping

import app.resource.ResourceUriConverter
import com.tormebex.common.exception.ConversionException
import com.tormebex.common.util.Converter
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import core.util.Result
import navigation2.NavigableAction
import viewconfig.Action
import viewconfig.Component

/**
 * Mapper for converting [Component] to [ImageListItemState]
 *
 * @param stringUriToDrawableIdConverter Converter to convert icon name to image id
 * @param viewActionToUserActionConverter Converter to convert [Action]
 * to [NavigableAction]
 */
class ImageListItemConverter(
    stringUriToDrawableIdConverter: ResourceUriConverter,
    viewActionToUserActionConverter: ViewActionConverter
) : Converter<Component, Result<ImageListItemState>> {

    private val imageConverter: Converter<String, Result<Int>> = stringUriToDrawableIdConverter

    private val actionConverter: Converter <Action, Result<NavigableAction>> =
        viewActionToUserActionConverter

    override fun convert(value: Component): Result<ImageListItemState> {
        val metadata = value.metadata
            ?: return Result.Failure(ConversionException("The component is incomplete."))

        // Both image and action are converted before either is checked. A missing imageUrl becomes
        // a Failure rather than a default icon.
        val imageResult: Result<Int> = metadata.imageUrl
            ?.let { imageUrl -> imageConverter.convert(imageUrl) }
            ?: Result.Failure(ConversionException("The imageUrl is empty."))

        val actionResult: Result<NavigableAction> = metadata.action
            ?.let { action -> actionConverter.convert(action) }
            ?: Result.Failure(ConversionException("The action is null."))

        // An image failure takes precedence, so only its cause is reported even when the action
        // also failed. The else branch is reached only if Result has subtypes other than Success
        // and Failure.
        return when {
            imageResult is Result.Failure -> Result.Failure(imageResult.cause)

            actionResult is Result.Failure -> Result.Failure(actionResult.cause)

            imageResult is Result.Success && actionResult is Result.Success -> {
                // The title fills both the button and the title. A missing subtitle becomes an
                // empty string.
                Result.Success(
                    ImageListItemState(
                        imageRes = imageResult.data,
                        imageContentDescription = metadata.title,
                        title = metadata.title,
                        description = metadata.subtitle ?: "",
                        action = actionResult.data
                    )
                )
            }

            else ->
                throw IllegalStateException("Unreachable condition.")
        }
    }
}
