/*
 * Shows a cancelable dialog asking to allow notifications. Deny has no listener and only closes
 * the dialog. Allow goes through NotificationPermissionClickListener, which records consent
 * through the presenter. When the system notification check fails, it calls update, which opens
 * this app's notification settings screen and closes the dialog.
 */
package app.notifications3

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.notifications2.NotificationSettingsRepositoryProvider
import appcontext.AppContextHolder
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tormebex.sports.android.R
import notifications.validation.SystemNotificationsValidator

@Instrumented
class NotificationPermissionDialog : DialogFragment(), Updatable {

  /**
   * Built with the application from AppContextHolder rather than the fragment's context, so it can
   * be created when the fragment is instantiated, before any context is attached.
   */
  val presenter: NotificationPermissionPresenter =
    NotificationPermissionPresenter(
      this,
      SystemNotificationsValidator(AppContextHolder.application),
      NotificationSettingsRepositoryProvider.getRepository(AppContextHolder.application),
    )

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AlertDialog.Builder(requireContext())
      .apply {
        setCancelable(true)
        setMessage(R.string.notifications_request_dialog)
      }
      .setNegativeButton(R.string.notifications_request_deny, null)
      .setPositiveButton(
        R.string.notifications_request_allow,
        NotificationPermissionClickListener(
          this,
        ),
      )
      .create()
  }

  override fun update() {
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      putExtra(Settings.EXTRA_APP_PACKAGE, AppContextHolder.application.packageName)
    }
    startActivity(intent)
    dismiss()
  }

  companion object {
    const val DEFAULT_REQUEST_CODE = 0
  }
}
