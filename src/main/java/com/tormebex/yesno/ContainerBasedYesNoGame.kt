package com.tormebex.yesno

import app.modules.common.event.Event
import app.modules.common.event.EventObserver
import app.modules.common.ui.navigation.ActivityClassLauncher
import app.modules.common.ui.navigation.ActivityLauncher
import app.modules.yesno.GameViewModelOwner
import app.modules.yesno.YesNoGame
import app.modules.yesno.presentation.YesNoViewModel
import app.modules.yesno.presentation.view.GameListener
import com.tormebex.account.activities.LoginActivity
import com.tormebex.android.activities.MainActivity
import l.b.k.h
import l.o.d.a

/**
 * Yes no game implementation that attaches a UI container to the activity as and when required
 */
class ContainerBasedYesNoGame(
    private val containerId: Int,
    private val activity: h,
    private val gameViewModel: YesNoViewModel,
    private val flowContractProvider: GameViewModelOwner
) : YesNoGame {

    private val loginLauncher: ActivityLauncher = ActivityClassLauncher(LoginActivity::class.java)

    /**
     * Each observer is created once and kept in a field, so the instance registered on open is the
     * same one passed to i() on close.
     */
    private val closeObserver by lazy {
        EventObserver<Unit> {
            // Cleared before emitting, so the closeEvent handler registered in init sees the game
            // as closed.
            gameViewModel.isOpen = false
            gameViewModel.closeEvent.l(Event(Unit))
        }
    }

    private val betPlacedObserver by lazy {
        EventObserver<Unit> {
            gameViewModel.betPlacer.place(gameViewModel.betRequest)
        }
    }

    private val sessionExpiredObserver by lazy {
        EventObserver<Unit> {
            loginLauncher.launch(activity, null)
        }
    }

    init {
        gameViewModel.openEvent.e(activity, EventObserver {
            val fm = activity.f0()
            // Attaching and observer registration both sit behind this check, so a repeated open
            // event while the container is present adds nothing.
            if (fm.G(containerId) == null) {
                a(fm).apply {
                    i(containerId, GameListener(), null)
                    c("yesNoParent")
                    d()
                }

                (flowContractProvider as MainActivity).yesNoViewModel.apply {
                    closeEvents().e(activity, closeObserver)
                    betPlacedEvents().e(activity, betPlacedObserver)
                    sessionExpiredEvents().e(activity, sessionExpiredObserver)
                }
            }
        })
        gameViewModel.closeEvent.e(activity, EventObserver {
            activity.f0()?.apply {
                // Teardown only runs while the container is present, so a second close event does
                // nothing.
                if (G(containerId) != null) {
                    // Pops the "yesNoParent" back stack entry
                    z(f("yesNoParent", -1, 1), false)

                    with(flowContractProvider as MainActivity) {
                        yesNoViewModel.apply {
                            closeEvents().i(closeObserver)
                            betPlacedEvents().i(betPlacedObserver)
                            sessionExpiredEvents().i(sessionExpiredObserver)
                        }
                    }
                }
            }
        })
    }
}
