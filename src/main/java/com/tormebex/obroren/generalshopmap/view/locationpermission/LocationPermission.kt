/*
 * Asks the user for fine location permission through a dialog and reports the outcome through a
 * callback. While the permission is not granted, LocationPermission shows PermissionAlertDialog,
 * which picks its message from the permission status and a remembered attempt counter. The confirm
 * button increments that counter and launches the system request, and cancel reports DENIED or
 * CANCELED depending on the count. DialogButton gives both buttons the theme's primary colors.
 */
package com.tormebex.obroren.generalshopmap.view.locationpermission

import android.Manifest
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.tormebex.obroren.generalshopmap.presentationmodel.PermissionResult
import com.tormebex.sports.android.R

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPermission(
    onPermissionUpdate: (PermissionResult) -> Unit
) {
    // The system request result updates this status, and the change recomposes this function.
    val locationPermissionState = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)
    // Number of times the permission has been requested from this dialog
    val requestAttemptsState: MutableState<Int> = remember { mutableStateOf(0) }

    when (val status = locationPermissionState.status) {
        PermissionStatus.Granted -> {
            // This runs during composition, so the callback fires on every recomposition while the
            // permission is granted, not just once.
            onPermissionUpdate(PermissionResult.GRANTED)
        }
        else -> {
            // Only Denied carries the flag, but the when must still cover Granted to be exhaustive
            // over the sealed status type.
            val shouldShowRationale = when (status) {
                is PermissionStatus.Denied -> status.shouldShowRationale
                PermissionStatus.Granted -> false
            }
            // Branch order matters: the rationale wins even after many attempts. For example,
            // after two confirms with no rationale flag, the count is 2, so the manual message is
            // shown.
            val rationaleText = when {
                shouldShowRationale -> stringResource(R.string.shop_locator_location_permission_request_rationale)
                requestAttemptsState.value >= 2 -> stringResource(R.string.shop_locator_location_permission_request_manually_message)
                else -> stringResource(R.string.shop_locator_location_permission_requests_message)
            }

            PermissionAlertDialog(
                title = stringResource(R.string.shop_locator_location_permission_title),
                text = rationaleText,
                onCancelClick = {
                    onPermissionUpdate(if (requestAttemptsState.value >= 2) PermissionResult.DENIED else PermissionResult.CANCELED)
                },
                onConfirmClick = {
                    requestAttemptsState.value = requestAttemptsState.value + 1
                    locationPermissionState.launchPermissionRequest()
                }
            )
        }
    }
}

@Composable
fun PermissionAlertDialog(
    title: String,
    text: String,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismissRequest: () -> Unit = {},
) {
    // With the default no-op onDismissRequest, tapping outside or pressing back does not close the
    // dialog or report anything. Only the two buttons reach the caller.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            DialogButton(
                onClick = onConfirmClick,
                text = stringResource(R.string.shop_locator_location_permission_request_permission_text)
            )
        },
        dismissButton = {
            DialogButton(
                onClick = onCancelClick,
                text = stringResource(R.string.shop_locator_location_permission_cancel)
            )
        },
        title = {
            Text(
                title,
                style = TextStyle(
                    fontSize = MaterialTheme.typography.headlineSmall.fontSize,
                    fontWeight = FontWeight.W800
                )
            )
        },
        text = { Text(text) }
    )
}

@Composable
private fun DialogButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colorScheme.primary
        )
    ) {
        // onPrimary is paired with the primary background from DialogButton's colors, so the label
        // stays readable whatever the theme.
        Text(text = text, color = MaterialTheme.colorScheme.onPrimary)
    }
}
