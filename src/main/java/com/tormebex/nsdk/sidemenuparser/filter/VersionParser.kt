/*
 * Turns a version string such as "4.2.1_beta" into an AppVersion of exactly four integers. Missing
 * or blank parts are padded with zero. If any part is not an integer, it logs a warning and
 * returns AppVersion.ZERO.
 */
package com.tormebex.nsdk.sidemenuparser.filter

import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.tag.TAG
import app.filter2.AppVersion

internal object VersionParser {
    private val logger by lazy {
        Logger.DEFAULT
    }

    fun parse(text: String): AppVersion {
        // Anything after '_' is not part of the version number
        val plusIndex = text.indexOf("_")

        val versionNumber = if (plusIndex > -1) {
            text.substring(0, plusIndex)
        } else {
            text
        }

        val versionSplit = versionNumber.split(".")

        // For example, "4.2" gives 4, 2, 0, 0. "4.x.1" puts -1 in the second slot, so the whole
        // result is ZERO. Parts after the fourth are dropped.
        val components = IntArray(4)

        for (i in 0 until components.size) {
            components[i] = if (i < versionSplit.size && versionSplit[i].isNotBlank()) {
                versionSplit[i].trim().toIntOrNull() ?: -1
            } else {
                0
            }
        }

        if (components.any { it == -1 }) {
            logger.warning(TAG.SERIALIZATION, "Could not parse '$text' as version number")
            return AppVersion.ZERO
        }

        return AppVersion(components[0], components[1], components[2], components[3])
    }
}
