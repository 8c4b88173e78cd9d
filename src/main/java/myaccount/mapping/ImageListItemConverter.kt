package myaccount.mapping

import app.resource.ResourceUriConverter
import com.tormebex.common.exception.ConversionException
import com.tormebex.common.util.Converter
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import core.util.Result2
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
) : Converter<Component, Result2<ImageListItemState>> {

    private val imageConverter: Converter<String, Result2<Int>> = stringUriToDrawableIdConverter

    private val actionConverter: Converter <Action, Result2<NavigableAction>> =
        viewActionToUserActionConverter

    override fun convert(value: Component): Result2<ImageListItemState> {
        val metadata = value.metadata
            ?: return Result2.Failure(ConversionException("The component is incomplete."))

        // Both image and action are converted before either is checked. A missing imageUrl becomes
        // a Failure rather than a default icon.
        val imageResult: Result2<Int> = metadata.imageUrl
            ?.let { imageUrl -> imageConverter.convert(imageUrl) }
            ?: Result2.Failure(ConversionException("The imageUrl is empty."))

        val actionResult: Result2<NavigableAction> = metadata.action
            ?.let { action -> actionConverter.convert(action) }
            ?: Result2.Failure(ConversionException("The action is null."))

        // An image failure takes precedence, so only its cause is reported even when the action
        // also failed. The else branch is reached only if Result2 has subtypes other than Success
        // and Failure.
        return when {
            imageResult is Result2.Failure -> Result2.Failure(imageResult.cause)

            actionResult is Result2.Failure -> Result2.Failure(actionResult.cause)

            imageResult is Result2.Success && actionResult is Result2.Success -> {
                // The title fills both the button and the title. A missing subtitle becomes an
                // empty string.
                Result2.Success(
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
