/*
 * Says whether the logout dialog is shown, and carries its text only while it is displayed.
 */
package app.account3

sealed interface LogoutDialog {
    data class Displayed(val logoutText: String) : LogoutDialog
    object Hidden : LogoutDialog
}
