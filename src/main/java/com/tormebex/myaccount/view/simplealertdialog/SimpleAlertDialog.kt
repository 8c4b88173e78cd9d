/*
 * Shows a Material alert dialog with the state's description and two labelled buttons, and reports
 * every user choice through a single onClick callback. The confirm button sends Confirm, while the
 * dismiss button and a dismiss request from outside the dialog both send Dismiss, so callers
 * cannot tell these two apart. Nothing here hides the dialog, so the caller must stop composing it
 * in response.
 */
package com.tormebex.myaccount.view.simplealertdialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.dividerColor

@Composable
fun SimpleAlertDialog(
    state: SimpleAlertState,
    onClick: (SimpleAlertDialogAction) -> Unit,
) {
    AlertDialog(
        onDismissRequest = { onClick.invoke(SimpleAlertDialogAction.Dismiss) },
        confirmButton = {
            TextButton(onClick = { onClick.invoke(SimpleAlertDialogAction.Confirm) }) {
                // Both button labels share the divider color and titleSmall style; only the
                // description uses bodyMedium.
                Text(
                    text = state.confirmButton,
                    color = MaterialTheme.colorScheme.dividerColor,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        },
        dismissButton = {
            TextButton(onClick = { onClick.invoke(SimpleAlertDialogAction.Dismiss) }) {
                Text(
                    text = state.dismissButton,
                    color = MaterialTheme.colorScheme.dividerColor,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        },
        text = {
            Text(
                text = state.description,
                style = MaterialTheme.typography.bodyMedium,
            )
        },
    )
}
