package confetti

import com.fentavio.peltedor.util.animation.emitters.`c$a`
import models.ConfettiConfig
import models.ConfettiShape
import models.ConfettiSize
import models.Vector2
import motion.Location2
import motion.Velocity
import java.util.ArrayList
import java.util.Random

class ConfettiSystem(
    val location: Location2,
    val velocity: Velocity,
    val sizes: Array<ConfettiSize>,
    val shapes: Array<ConfettiShape>,
    val colors: IntArray,
    val config: ConfettiConfig,
    val emitter: Emitter,
) {

    /**
     * Declared as val, so it stays true for the whole lifetime of the system.
     */
    val active = true
    val random = Random()
    // x, y are the gravity of this particle system.
    val gravity = Vector2(0f, .01f)
    // this is a collection of the particles this system has in it.
    val particles = ArrayList<Particle>()

    /**
     * Runs after the property initialisers above, so particles, random and gravity already exist
     * when the emitter listener receives this system.
     */
    init {
        emitter.listener = `c$a`(this)
    }
}
