/*
 * Reads the string at properties "android" then "ua_cid", returning null if any level is missing.
 */
package dramelin

import analytics.AnalyticsEvent

fun AnalyticsEvent.getDrameLin(): String? {
    return properties.get("android")?.asJsonMap()?.get("ua_cid")?.asString()
}
