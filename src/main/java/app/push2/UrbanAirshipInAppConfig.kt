/*
 * Pairs a push template provider with an in-app display interval that defaults to zero.
 */
package app.push2

import app.push4.ZenvaLix

data class UrbanAirshipInAppConfig(
    val pushTemplateProvider: ZenvaLix,
    val displayInterval: Long = 0
)
