/*
 * Holds one process-wide account configuration, which must be assigned before any read.
 */
package account5

import app.account4.AccountConfiguration

object AccountConfigHolder {
    @JvmStatic
    lateinit var accountConfiguration: AccountConfiguration
}
