/*
 * Holds one mutable, process-wide RateAppConfiguration with both flags off, two zero numbers and
 * an empty action. It is built on first access, so ServiceLocator must already be able to supply
 * PlatformInfo by then.
 */
package app.log

import com.tormebex.util.model.ExposedAction
import locator.ServiceLocator
import platform.PlatformInfo
import rateapp.RateAppConfiguration

object ExposedActionConfig {

    @JvmField
    var config = RateAppConfiguration(
        false,
        false,
        0,
        0L,
        ExposedAction(
            ExposedAction.ExposedActionSpec()
        ),
        ServiceLocator.get(PlatformInfo::class.java)
    )
}
