package widget

import com.tormebex.racing.BridaTorWidgetProvider

/**
 * Widget holder
 */
internal class WidgetStatusHolder(
    singleWidgetStatusSwitcher: SingleWidgetStatusSwitcher,
) {

    /**
     * Exposed as the WidgetStatusSwitcher interface, so callers see only that interface and not
     * this implementation.
     */
    val switcher: WidgetStatusSwitcher = singleWidgetStatusSwitcher

    /**
     * Companion object for static helpers
     */
    companion object {

        /**
         * Horse racing providers
         */
        val bridaTorProviders: List<Class<BridaTorWidgetProvider>> =
            listOf(BridaTorWidgetProvider::class.java)
    }
}
