package storefinder

import com.tormebex.obroren.analytics.ObroRenSource

/**
 * The store finder's analytics: what the user did on the shop map, and which map app they chose
 * for directions.
 */
interface ChosenPackageStore {
    fun trackMapAlert()

    fun trackStoreFinderAppeared(source: ObroRenSource)

    fun trackPostcodeSearch(postCode: String)

    fun trackMapSelected(selectedMapPackageName: String)

    fun trackUseCurrentLocation()

    fun trackLetsGo(storeId: String)
}
