/*
 * Template screen that asks the user whether to turn on push notifications. Button clicks go to a
 * presenter, which signals the end of setup through the inner view's completeSetup; that call
 * casts the host activity to the setup listener. onAttach requires this listener, so the cast
 * cannot fail later. The presenter is built lazily when first used, which needs an attached
 * context. It is released with the view but kept, so a recreated view reuses the same instance.
 */
package com.tormebex.nsdk.push.settings.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tormebex.nsdk.analytics.Analytics
import app.notifications.settings.NotificationSettingsPresenter
import app.notifications2.NotificationSettingsRepositoryProvider
import notificationsettings.NotificationSettingsView
import com.tormebex.nsdk.uikit.fragment.BaseTemplateFragment
import com.tormebex.nsdk.uikit.view.LottieImageView
import com.tormebex.sports.android.R
import kotlin.LazyThreadSafetyMode
import com.tormebex.nsdk.push.settings.view.PushSettingsListener as NotificationSettingsSetupListener

class NotificationSettingsFragment : BaseTemplateFragment() {

    /**
     * Lazy without locking; it is first read in onViewCreated, or in a lifecycle callback if that
     * comes first.
     */
    private val presenter by lazy(LazyThreadSafetyMode.NONE) {
        NotificationSettingsPresenter(
            view = SetupView(),
            repository = NotificationSettingsRepositoryProvider.getRepository(requireContext()),
            analytics = Analytics.notificationSettings
        )
    }

    inner class SetupView : NotificationSettingsView {
        override fun completeSetup() {
            requireActivity().let { activity ->
                (activity as NotificationSettingsSetupListener).onSettingsChanged()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time keeps completeSetup's cast from failing later.
        if (context !is NotificationSettingsSetupListener) {
            throw ClassCastException("$context must implement NotificationSettingsSetupListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy value survives this call, so a later onViewCreated works with this same,
        // released presenter.
        presenter.release()
    }

    override fun onPause() {
        super.onPause()
        (imageView as LottieImageView).pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        (imageView as LottieImageView).resumeAnimation()
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        (titleView as TextView).apply {
            text = getString(R.string.push_settings_title)
        }
        (contentView as TextView).apply {
            text = getString(R.string.push_settings_description)
        }
        (primaryButton as Button).apply {
            text = getString(R.string.push_settings_button_yes_please)
            visibility = View.VISIBLE
            setOnClickListener {
                presenter.enableNotifications()
            }
        }
        (secondaryButton as Button).apply {
            text = getString(R.string.push_settings_button_no_thanks)
            visibility = View.VISIBLE
            setOnClickListener {
                presenter.disableNotifications()
            }
        }
        (imageView as LottieImageView).apply {
            setAnimation(R.raw.push_anim_settings)
            // Plays only on a fresh creation; after a state restore the animation is not started
            // again.
            if (null == state) {
                playAnimation()
            }
            // With a speed of zero the animation never advances, so it is set directly to its last
            // frame.
            if (0.0F == speed) {
                setProgress(1.0F)
            }
        }
        presenter.trackScreenView()
    }

}
