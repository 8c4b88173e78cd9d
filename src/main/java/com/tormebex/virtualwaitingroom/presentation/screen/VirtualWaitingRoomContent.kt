/*
 * Renders the virtual waiting room screen as a centred column: logo, main message, a running-horse
 * progress bar, queue-position text and a thank-you note. The screen gets its view model from a
 * factory that builds it from a use case and home actions. It collects the view model's state,
 * sends a Load intent once, and passes each single event of type ExternalEvent to the caller's
 * callback. The main message reports its laid-out width into remembered state, and that width
 * sizes the horse progress. Two text helpers share the same colour and centring; one takes a
 * string resource and the other an annotated string.
 */
package com.tormebex.virtualwaitingroom.presentation.screen

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.tormebex.sports.android.R
import com.tormebex.virtualwaitingroom.data.injector.VirtualWaitingRoomUseCaseFactory
import com.tormebex.virtualwaitingroom.presentation.view.IconPainters
import com.tormebex.virtualwaitingroom.presentation.view.RunningHorseProgress
import com.tormebex.virtualwaitingroom.presentation.viewmodel.VirtualWaitingRoomViewModel
import homeactions.OpenHomeActions
import contract.ExternalEvent
import contract.VirtualWaitingRoomIntent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Serves both as the height of every LargeSpacing spacer and as the horizontal padding of the logo
 * and the main message.
 */
private val largeSpacing: Dp = 40.dp
private val mediumSpacing: Dp = 20.dp

private val mainInformationStyle =
    TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp)
private val thankYouTextStyle =
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp)

/**
 * The default view model is scoped to the current ViewModelStoreOwner, so the initializer runs
 * only when that store holds no instance yet; later recompositions and configuration changes reuse
 * the same view model.
 */
@Composable
internal fun VirtualWaitingRoomContent(
    modifier: Modifier = Modifier,
    viewModel: VirtualWaitingRoomViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                VirtualWaitingRoomViewModel(
                    VirtualWaitingRoomUseCaseFactory.createUseCase(),
                    OpenHomeActions.defaultFactory()
                )
            }
        }
    ),
    onExternalEvent: (ExternalEvent) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // Starts at 0, so on the first composition RunningHorseProgress receives 0 px until layout
    // reports the real width and the state change triggers a recomposition.
    var mainInformationWidthPx by remember { mutableStateOf(0) }

    // Keyed on Unit, so Load is sent once for as long as this composable stays in composition;
    // leaving and re-entering composition sends it again.
    LaunchedEffect(Unit) {
        viewModel.processIntent(VirtualWaitingRoomIntent.Load)
    }
    // Keyed on viewModel, so collection restarts only when a different view model instance is
    // supplied; filterIsInstance drops single events of other types.
    LaunchedEffect(viewModel) {
        viewModel.singleEventsFlow.filterIsInstance<ExternalEvent>().onEach(onExternalEvent).collect()
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TormeBexLogo()

        LargeSpacing()

        VirtualWaitingRoomText(
            modifier = Modifier
                .padding(horizontal = largeSpacing)
                .onGloballyPositioned {
                    // The horse progress runs across the width of the main information text
                    mainInformationWidthPx = it.size.width
                },
            textStyle = mainInformationStyle,
            stringRes = R.string.virtual_waiting_room_main_information,
        )

        LargeSpacing()

        // Maps the four horse drawables to the loading, success, error and idle painters;
        // rememberVectorPainter keeps each painter across recompositions.
        val painters = IconPainters(
            loadingPainter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_horse_1)),
            successPainter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_horse_2)),
            errorPainter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_horse_3)),
            idlePainter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_horse_4))
        )
        // The first argument is in pixels, not dp, because it comes straight from the measured
        // layout size.
        RunningHorseProgress(mainInformationWidthPx, 5000, painters)

        LargeSpacing()

        // A null position shows the waiting-for-number message; any other value shows the position
        // and the two-part notice not to close the app.
        if (state.queuePosition == null) {
            VirtualWaitingRoomText(
                textStyle = MaterialTheme.typography.titleLarge,
                stringRes = R.string.virtual_waiting_room_waiting_for_number,
            )
        } else {
            // For a position of 12, the text reads as the localised label, a space, then 12 in
            // bold.
            val annotated = buildAnnotatedString {
                // The appended space keeps the label from running into the bold number.
                append(stringResource(R.string.virtual_waiting_room_number_in_queue) + " ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("${state.queuePosition}")
                }
            }
            VirtualWaitingRoomText(
                text = annotated
            )

            // The top padding separates the two-part notice from the position line above it.
            VirtualWaitingRoomText(
                modifier = Modifier.padding(top = mediumSpacing),
                textStyle = MaterialTheme.typography.titleLarge,
                stringRes = R.string.virtual_waiting_room_do_not_close_app_part1,
            )
            VirtualWaitingRoomText(
                textStyle = MaterialTheme.typography.bodyLarge,
                stringRes = R.string.virtual_waiting_room_do_not_close_app_part2,
            )
        }

        LargeSpacing()

        VirtualWaitingRoomText(
            textStyle = thankYouTextStyle,
            stringRes = R.string.virtual_waiting_room_thank_you_text,
        )
    }
}

/**
 * Overload for plain string resources; textStyle has no default, so each caller picks a style.
 */
@Composable
fun VirtualWaitingRoomText(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    @StringRes stringRes: Int,
) {
    Text(
        text = stringResource(stringRes),
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = textStyle,
        textAlign = TextAlign.Center
    )
}

/**
 * Overload for styled text; the named text or stringRes argument decides which overload a call
 * resolves to, and textStyle falls back to titleLarge.
 */
@Composable
fun VirtualWaitingRoomText(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge,
    text: AnnotatedString
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = textStyle,
        textAlign = TextAlign.Center
    )
}

@Composable
fun LargeSpacing() {
    Spacer(modifier = Modifier.height(largeSpacing))
}

/**
 * Tint is Color.Unspecified, so the logo keeps its own drawable colours instead of being tinted
 * with the current content colour.
 */
@Composable
fun TormeBexLogo() {
    Icon(
        painter = painterResource(R.drawable.ic_vwr_wh_logo),
        contentDescription = stringResource(R.string.virtual_waiting_room_wh_logo_content_description),
        modifier = Modifier.padding(horizontal = largeSpacing),
        tint = Color.Unspecified,
    )
}
