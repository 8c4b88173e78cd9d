/*
 * Holds the view, the system notification check and the consent store for
 * NotificationPermissionClickListener, exposing them through narrower interface types, with no
 * logic of its own.
 */
package app.notifications3

import app.consent.ConsentManager
import app.consent.ConsentSource
import notifications.validation.SystemNotificationsValidator
import validation.Validator

class NotificationPermissionPresenter(
  view: Updatable,
  settingsNotificationsAllowanceCheck: SystemNotificationsValidator,
  notificationSettingsRepository: ConsentSource,
) {
  val view: Updatable = view
  val settingsAllowanceCheck: Validator = settingsNotificationsAllowanceCheck
  val notificationRepository: ConsentSource = notificationSettingsRepository
}
