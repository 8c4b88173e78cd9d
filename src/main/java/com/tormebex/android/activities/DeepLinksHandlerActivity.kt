/*
 * Routes an incoming link to an action: onCreate reads the intent's data string, turns it into an
 * ExposedAction through the router's parser, or asks the action factory for the default target's
 * action, and then hands that action to one of the two DeepLinkListener callbacks. Whether a PIN
 * login is required decides which callback runs. Both callbacks finish the activity, so it never
 * stays on screen. Start and stop are reported to ApplicationStateMonitor.
 */
package com.tormebex.android.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import core.app.annotations.analytics.AnalyticsScreen
import core.app.context.holder.ApplicationHolder
import core.app.injection.account.login.LoginCheckProvider
import core.app.injection.common.ViewHelper
import core.app.main.presentation.presenters.DeepLinkRouter
import core.app.main.presentation.views.DeepLinkListener
import core.app.util.actions.launch.ActionLauncher
import core.app.util.deeplinks.targets.DeepLinkTarget
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.tormebex.account.pinlogin.activities.PinLoginActivity
import com.tormebex.util.model.ExposedAction

@AnalyticsScreen
class DeepLinksHandlerActivity : Activity(), DeepLinkListener {

  /**
   * Built when the activity is constructed, with the activity as the router's view; onCreate reads
   * the parser, factory, login check and view back from this object instead of holding them
   * itself.
   */
  val deepLinkRouter =
      DeepLinkRouter(
          this, ViewHelper.provideDeepLinkParser(), ApplicationHolder.provideActionFactory(), LoginCheckProvider.provideLoginWithPinCheck())

  override fun launchAction(deepLinkAction: ExposedAction) {
    ActionLauncher.launch(deepLinkAction, this)
    finish()
  }

  override fun openPinLogin(deepLinkAction: ExposedAction) {
    // The pending action rides along as an extra, so it is not lost while the login screen is
    // shown.
    val newIntent =
        Intent(this, PinLoginActivity::class.java).apply {
          setPackage(packageName)
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          putExtra("extra_exposed_action", deepLinkAction)
        }

    startActivity(newIntent)
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val router = deepLinkRouter
    val dataString = intent.dataString
    // Fall back to the default target when there is no link or it cannot be parsed
    val action = dataString?.let { router.deepLinkParser.parse(it) }
        ?: router.actionFactory.create(DeepLinkTarget.Default)
    // The login check picks the path, and both paths receive the same resolved action.
    if (router.loginWithPinCheck.isRequired()) {
      router.view.openPinLogin(action)
    } else {
      router.view.launchAction(action)
    }
  }

  override fun onStart() {
    super.onStart()
    ApplicationStateMonitor.getInstance().activityStarted()
  }

  override fun onStop() {
    super.onStop()
    ApplicationStateMonitor.getInstance().activityStopped()
  }
}
