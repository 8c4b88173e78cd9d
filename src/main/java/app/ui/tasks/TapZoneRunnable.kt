/*
 * Maps a tap's x coordinate to a presenter action according to its zone, with the width taken as
 * an integer from a_5.first.
 */
package app.ui.tasks

import com.fentavio.peltedor.storylypresenter.a_2

class TapZoneRunnable(
    val clickCoordinates: Pair<Float, Float>,
    val presenter: a_2
) : Runnable {
    // Left quarter, right quarter or middle of the width decide the action.
    override fun run() {
        clickCoordinates.let { coordinates ->
            if (coordinates.first < (presenter.a_5.first as Number).toInt() / 4) {
                if (presenter.c().invoke()) {
                    presenter.b().invoke()
                } else {
                    presenter.a().invoke(true)
                }
            } else if (coordinates.first > (presenter.a_5.first as Number).toInt() * 3 / 4) {
                if (presenter.c().invoke()) {
                    presenter.a().invoke(true)
                } else {
                    presenter.b().invoke()
                }
            } else {
                presenter.m.invoke()
            }
        }
    }
}
