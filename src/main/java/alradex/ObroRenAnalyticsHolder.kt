/*
 * Holds a single ChosenPackageStore instance, exposed as obroRenAnalytics.
 */
package alradex

import storefinder.ChosenPackageStore

class ObroRenAnalyticsHolder(val obroRenAnalytics: ChosenPackageStore)
