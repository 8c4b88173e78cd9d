/*
 * Handles the allow button: records notification consent as granted, then asks the view to update
 * when the system notification check fails.
 */
package app.notifications3

import android.content.DialogInterface

class NotificationPermissionClickListener(
  private val owner: NotificationPermissionDialog,
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface?, which: Int) {
    with(owner.presenter) {
      notificationRepository.updateConsent(true)
      if (!settingsAllowanceCheck.isValid()) {
        view.update()
      }
    }
  }
}
