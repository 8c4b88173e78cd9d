/*
 * Runnable dispatched on a type code. Code 0 empties the holder's groups. Code 1 builds a confetti
 * particle system centred on a layer's visible area and stores it on that layer. Any other code
 * starts the controller's third animator. The target is cast to whatever its code needs, so a
 * mismatched pair throws.
 */
package app.ui.tasks

import android.graphics.Color
import android.graphics.Rect
import animation.AnimationController
import com.fentavio.peltedor.config.styling.a_2
import com.fentavio.peltedor.storylypresenter.storylylayer.m_2
import confetti.ConfettiShape
import confetti.ConfettiSize
import confetti.ConfettiSystem
import confetti.Emitter
import particles.ParticleSystem

class ParticleRunnable(
    val type: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val peltedorHolder = target as PeltedorHolder
                peltedorHolder.updateGroups(emptyList())
            }

            1 -> {
                // Bursts confetti from the centre of the layer's visible area.
                val pendingLayerAction = target as m_2
                val rect = Rect()
                pendingLayerAction.j.getGlobalVisibleRect(rect)
                // The centre uses integer division: a rect with left 100 and width 201 gives cx
                // 100 + 100 = 200.
                val cx = rect.left + rect.width() / 2
                val cy = rect.top + rect.height() / 2

                val particleSystem = ParticleSystem(pendingLayerAction.q)

                // The a string of each palette entry is parsed into a colour int. Color.parseColor
                // throws IllegalArgumentException on a value it cannot parse.
                particleSystem.colors = listOf(
                    a_2.COLOR_F26645,
                    a_2.COLOR_FFC75C,
                    a_2.COLOR_7AC7A3,
                    a_2.COLOR_4DC2D9,
                    a_2.COLOR_94638C
                ).map { Color.parseColor(it.a) }.toIntArray()

                // The angles span 0 to 359 degrees, converted to radians, so particles leave in
                // almost every direction at speeds from 4 to 7.
                particleSystem.velocity.minAngle = Math.toRadians(0.0)
                particleSystem.velocity.maxAngle = Math.toRadians(359.0)
                particleSystem.velocity.minSpeed = 4.0f
                particleSystem.velocity.maxSpeed = 7.0f
                // Particles fade out and live for 2000 ms.
                particleSystem.config.fadeOut = true
                particleSystem.config.timeToLive = 2000L
                particleSystem.shapes = arrayOf(ConfettiShape.Circle, ConfettiShape.Rectangle)
                val sizes = arrayOf(ConfettiSize(5.0f, 10), ConfettiSize(6.0f, 12))
                particleSystem.location.x = cx
                particleSystem.location.y = cy

                val emitter = Emitter()
                // Particles are emitted continuously at 120 per second rather than in a single
                // burst.
                emitter.particlesPerSecond = 120
                emitter.burst = false

                // The render system receives the location, velocity, shapes, colours and config
                // that the particle system holds, plus the local sizes and emitter. It is
                // therefore built only after all of them are set.
                particleSystem.renderSystem = ConfettiSystem(
                    particleSystem.location,
                    particleSystem.velocity,
                    sizes,
                    particleSystem.shapes,
                    particleSystem.colors,
                    particleSystem.config,
                    emitter
                )

                // Adding the system to the view's list and then invalidating schedules a redraw
                // that includes it.
                particleSystem.view.systems.add(particleSystem)
                particleSystem.view.invalidate()

                // The layer keeps this particle system in r.
                pendingLayerAction.r = particleSystem
            }

            else -> {
                val animationController = target as AnimationController
                animationController.thirdAnimator.start()
            }
        }
    }
}
