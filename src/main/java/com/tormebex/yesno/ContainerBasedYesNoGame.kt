/*
 * Shows the yes-no game inside a container view of the host activity, driven by the game view
 * model's open and close events. An open event adds a GameListener fragment under a named back
 * stack entry and subscribes three observers to the host's yes-no view model. A close event pops
 * that entry and unsubscribes the same three observers. Both handlers first check whether the
 * container holds a fragment, so a repeated open or an unmatched close does nothing.
 */
package com.tormebex.yesno

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.dispatch.ActivityLauncher
import app.dispatch.ActivityLauncher as ActivityClassLauncher
import event.Event
import event.EventObserver
import app.modules.yesno.GameViewModelOwner
import app.modules.yesno.YesNoGame
import app.modules.yesno.presentation.YesNoViewModel
import app.modules.yesno.presentation.view.GameListener
import com.tormebex.oauth2.presentation.OAuthActivity as LoginActivity
import com.tormebex.sports.android.activities.MainActivity

/**
 * Yes no game implementation that attaches a UI container to the activity as and when required
 */
class ContainerBasedYesNoGame(
    private val containerId: Int,
    private val activity: AppCompatActivity,
    private val gameViewModel: YesNoViewModel,
    private val flowContractProvider: GameViewModelOwner
) : YesNoGame {

    /**
     * Opens the login screen, and is used only when the host reports an expired session.
     */
    private val loginLauncher: ActivityLauncher = ActivityClassLauncher(LoginActivity::class.java)

    /**
     * Each observer is created once and kept in a field, so the instance registered on open is the
     * same one passed to removeObserver() on close.
     */
    private val closeObserver by lazy {
        EventObserver<Unit> {
            // A close coming from the host's view model is routed through
            // gameViewModel.closeEvent, so it reaches the same teardown handler in init.
            gameViewModel.isOpen = false
            gameViewModel.closeEvent.postValue(Event(Unit))
        }
    }

    private val betPlacedObserver by lazy {
        EventObserver<Unit> {
            // The event carries no payload, so betRequest must already hold the bet when the event
            // fires.
            gameViewModel.betPlacer.place(gameViewModel.betRequest)
        }
    }

    private val sessionExpiredObserver by lazy {
        EventObserver<Unit> {
            // Starts the login screen with no extra data and leaves the game fragment in place.
            loginLauncher.launch(activity, null)
        }
    }

    init {
        gameViewModel.openEvent.observe(activity, EventObserver {
            val fm = activity.supportFragmentManager
            // Only an empty container triggers the add and the subscriptions, so a second open
            // event neither stacks another fragment nor registers the observers twice.
            if (fm.findFragmentById(containerId) == null) {
                fm.beginTransaction().apply {
                    add(containerId, GameListener(), null)
                    // The name lets the close handler pop exactly this transaction.
                    addToBackStack("yesNoParent")
                    commit()
                }

                (flowContractProvider as MainActivity).yesNoViewModel.apply {
                    // These subscriptions follow the activity's lifecycle and are also removed
                    // explicitly on close.
                    closeEvents().observe(activity, closeObserver)
                    betPlacedEvents().observe(activity, betPlacedObserver)
                    sessionExpiredEvents().observe(activity, sessionExpiredObserver)
                }
            }
        })
        gameViewModel.closeEvent.observe(activity, EventObserver {
            activity.supportFragmentManager.apply {
                // With no fragment shown, the handler skips teardown, so a close without a prior
                // open has no effect.
                if (findFragmentById(containerId) != null) {
                    // Pops the "yesNoParent" back stack entry
                    popBackStack("yesNoParent", FragmentManager.POP_BACK_STACK_INCLUSIVE)

                    with(flowContractProvider as MainActivity) {
                        yesNoViewModel.apply {
                            // Removal only works on the instances registered at open, which the
                            // lazy fields keep. After this, host events stop reaching the game
                            // until the next open.
                            closeEvents().removeObserver(closeObserver)
                            betPlacedEvents().removeObserver(betPlacedObserver)
                            sessionExpiredEvents().removeObserver(sessionExpiredObserver)
                        }
                    }
                }
            }
        })
    }
}
