/*
 * Splash screen that finishes at once when an existing task was only brought to the front.
 * Otherwise it inflates its layout and slides five coloured views outward by the screen's width or
 * height over 1000 ms. Meanwhile a shadow image moves to the screen's right edge during the last
 * 300 ms. The combined animation reports to a SplashAnimationListener built with this activity.
 * Every finish uses a fade transition, and start and stop are reported to ApplicationStateMonitor.
 */
package com.tormebex.android.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import core.app.injection.account.login.LoginCheckProvider
import core.app.injection.common.ViewHelper
import core.app.main.setup.checks.SetupChecker
import core.app.main.factories.CheckerFactory
import core.app.main.animation.SplashAnimationListener
import core.app.main.presentation.presenters.SplashPresenter
import core.app.main.presentation.views.SplashView
import core.app.annotations.analytics.AnalyticsScreen
import core.app.context.holder.ApplicationHolder
import core.app.geolocation.setup.checks.location.checker.provider.GeolocationCheckerProvider
import core.app.util.activities.launchers.ActivityLauncher
import core.app.util.activities.launchers.SimpleActivityLauncher
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.tormebex.android.onboarding.activities.OnboardingActivity
import com.tormebex.sports.android.R

@AnalyticsScreen
open class SplashActivity : AppCompatActivity(), SplashView {

  /**
   * Assigned in onCreate only after setContentView; on the brought-to-front exit they are never
   * set, so reading them there would throw.
   */
  lateinit var yellowShadow: ImageView
  lateinit var rightRect: View
  lateinit var topRect: View
  lateinit var middleStripe: View
  lateinit var topStripe: View
  lateinit var bottomStripe: View
  var onboardingTarget: ActivityLauncher = SimpleActivityLauncher(OnboardingActivity::class.java)
  var mainTarget: ActivityLauncher = SimpleActivityLauncher(MainActivity::class.java)

  /**
   * Built when the activity is constructed, with this activity as its view and one SetupChecker
   * that bundles the geolocation, notification and permission checks.
   */
  var presenter: SplashPresenter = SplashPresenter(
      this,
      SetupChecker(
          GeolocationCheckerProvider.provideGeolocationChecker(ApplicationHolder.application),
          CheckerFactory.provideNotificationsChecker(),
          CheckerFactory.providePermissionsCheck()),
      LoginCheckProvider.provideLoginWithPinCheck(),
      ViewHelper.provideStartupRepository(),
      ApplicationHolder.provideActionFactory()
  )

  override fun finish() {
    super.finish()
    // Runs after super.finish so that the fade pair applies to this exit, including the early exit
    // in onCreate.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)
    // Leave at once when an existing task was brought to the front
    val intent: Intent = intent
    // Returns before the layout is set, so none of the views or animators below are created on
    // this path.
    if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
      finish()
      return
    }

    setContentView(R.layout.activity_splash)

    window.decorView.background = null

    yellowShadow = findViewById(R.id.yellow_shadow)
    rightRect = findViewById(R.id.right_rect)
    topRect = findViewById(R.id.top_rect)
    bottomStripe = findViewById(R.id.bottom_stripe)
    topStripe = findViewById(R.id.top_stripe)
    middleStripe = findViewById(R.id.middle_stripe)

    // The screen size in pixels sets the distances: on a 1080 x 1920 display the bottom stripe
    // moves 1080 px left and 1920 px down.
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)

    // Times are in milliseconds; the shadow starts at 700 and runs 300, so it ends at 1000,
    // together with the translations.
    val translationAnimationDuration = 1000
    val shadowAnimationDuration = 300
    val shadowAnimationDelay = 700

    val animatorSet = AnimatorSet()
      // Each animator is chained with `with`, so all six start together, and the bottom stripe
      // moves on both axes at once.
      animatorSet.play(animateTranslationX(bottomStripe, translationAnimationDuration, -size.x.toFloat()))
          .with(animateTranslationY(bottomStripe, translationAnimationDuration, size.y.toFloat())).with(
                animateTranslationX(middleStripe, translationAnimationDuration, -size.x.toFloat())).with(
                animateTranslationY(topStripe, translationAnimationDuration, -size.y.toFloat()))
              .with(animateTranslationX(topRect, translationAnimationDuration, size.x.toFloat()))
              .with(animateTranslationY(rightRect, translationAnimationDuration, size.y.toFloat()))

      // Animates the absolute "x" property rather than a translation, so the shadow's left edge
      // ends at the screen width; a single target value means it starts from its current x.
      val animatorRect = ObjectAnimator.ofFloat(yellowShadow, "x", size.x.toFloat())
      animatorRect.setDuration(shadowAnimationDuration.toLong())
      animatorRect.interpolator = ACCELERATE_INTERPOLATOR
      animatorRect.setStartDelay(shadowAnimationDelay.toLong())
      animatorRect.interpolator = ACCELERATE_INTERPOLATOR

      val animatorSetFinal = AnimatorSet()
      // The listener is attached to the outer set, so it hears about the whole sequence, not each
      // animator.
      animatorSetFinal.playTogether(animatorSet, animatorRect)
      animatorSetFinal.addListener(SplashAnimationListener(this))
  animatorSetFinal.start()
  }

  /**
   * Builds an animator from the view's current translationX to `distance`, so repeated calls move
   * to the same target instead of adding up.
   */
  fun animateTranslationX(
    view: View,
    translationDuration: Int,
    distance: Float
  ): ObjectAnimator {
    val animatorX = ObjectAnimator.ofFloat(view, "translationX", distance)
    animatorX.duration = translationDuration.toLong()
    animatorX.interpolator = ACCELERATE_INTERPOLATOR
    return animatorX
  }

  fun animateTranslationY(
    view: View,
    translationDuration: Int,
    distance: Float
  ): ObjectAnimator {
    val animatorY = ObjectAnimator.ofFloat(view, "translationY", distance)
    animatorY.duration = translationDuration.toLong()
    animatorY.interpolator = ACCELERATE_INTERPOLATOR
    return animatorY
  }

  companion object {
    /**
     * A single instance is shared by every animator here; a factor of 1.25 gives a curve of t^2.5,
     * so at half the duration about 18% of the distance is covered.
     */
    @JvmField
    val ACCELERATE_INTERPOLATOR: Interpolator =
        AccelerateInterpolator(1.25f)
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
