/*
 * The two outcomes SimpleAlertDialog reports: confirm, or any dismissal.
 */
package com.tormebex.myaccount.view.simplealertdialog

sealed interface SimpleAlertDialogAction {
    object Confirm : SimpleAlertDialogAction
    object Dismiss : SimpleAlertDialogAction
}
