package com.tormebex.obroren.generalshopmap

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.presentation.effect.OnNavigateToShopClicked
import app.presentation.effect.OnSearchButtonClicked
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.tormebex.obroren.data.repository.ShopLocationsRepositoryFactory
import com.tormebex.obroren.generalshopmap.viewmodel.GeneralShopMapViewModel
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.obroren.ObroRenActivity
import config.provider.ConfigRepositoryProvider
import host.HostActivity
import java.util.Locale
import kotlinx.coroutines.runBlocking
import launcher.ActionLauncherProvider
import obroren.GeneralShopMapState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import solmevio.UrlActionResolver

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StoreFinderTest.PostcodeGeocoder::class, StoreFinderTest.DeviceMapsIcons::class])
class StoreFinderTest {

    /** The device's geocoder: the Strand's postcode lies at the Strand shop, others are unknown. */
    @Implements(Geocoder::class)
    class PostcodeGeocoder {
        @Implementation
        fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
            if (locationName == "WC2R 0AA") listOf(Address(Locale.UK).apply { latitude = 51.5111; longitude = -0.12 })
            else emptyList()

        companion object {
            @JvmStatic
            @Implementation
            fun isPresent() = true
        }
    }

    /** The device's maps service, which makes marker icons (there is no Play services here). */
    @Implements(BitmapDescriptorFactory::class)
    class DeviceMapsIcons {
        companion object {
            @JvmStatic
            @Implementation
            fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(ObjectWrapper.wrap(bitmap))
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private var screen: ActivityController<ObroRenActivity>? = null

    /** Closes the map and idles: a Compose dispatch left posted would stop later tests' screens. */
    @After
    fun forget() {
        ShadowChoreographer.setPaused(false)
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        ConfigRepositoryProvider.createConfigRepository().clear()
        StandInSiteStatus.forgetForegroundState()
    }

    private fun openMap(intent: Intent? = null): ObroRenActivity {
        screen = Robolectric.buildActivity(ObroRenActivity::class.java, intent).setup()
        return screen!!.get()
    }

    @Test
    fun findStoreOpensTheShopMapWhereAPostcodeSearchListsTheNearestShops() {
        StandInSiteStatus.restartOnStandInConfig(app)
        runBlocking { ShopLocationsRepositoryFactory.create().refresh() }
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        ActionLauncherProvider.dispatcher.dispatchInContext(host, UrlActionResolver().convert("whNative://findStore")!!)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ObroRenActivity::class.java.name, intent.component!!.className)

        val activity = openMap(intent)
        val viewModel = ViewModelProvider(activity)[GeneralShopMapViewModel::class.java]
        fun state() = viewModel.state.value as GeneralShopMapState
        // Once the map has loaded, the camera stands at the config's start position.
        StandInSiteStatus.idleUntil { state().shopsMapState.mapCameraPosition != null }
        assertEquals(-2.5, state().shopsMapState.mapCameraPosition!!.longitude, 0.0)
        // The search panel over the map: the field leaves room for the link and the button.
        for (text in listOf("Use my current location", "Search")) assertFalse(text, node(activity.window.decorView, text).boundsInRoot.isEmpty)

        // The search button with a postcode: geocoded, then the nearest shops from the synced cache.
        viewModel.processIntent(OnSearchButtonClicked("WC2R 0AA"))
        StandInSiteStatus.idleUntil { state().searchedShops.isNotEmpty() }
        assertEquals(listOf("S1001", "S1002", "S1003", "S2001", "S3001"), state().searchedShops.map { it.shop.id })
        assertEquals(51.5111, state().shopsMapState.searchedLocation!!.latitude, 0.0)
        StandInSiteStatus.idleUntil { state().shopsMapState.mapCameraPosition!!.zoom == 14f }

        // A text that is no postcode marks the field invalid and searches nothing.
        viewModel.processIntent(OnSearchButtonClicked("XYZ"))
        StandInSiteStatus.idleUntil { !state().searchShopsPanelState.postcodeSearchFieldState.isPostcodeValid }
        assertEquals(emptyList<Any>(), state().searchedShops)
        assertFalse(state().searchShopsPanelState.isLoading)
    }

    @Test
    fun useCurrentLocationListsTheShopsNearestTheDevice() {
        StandInSiteStatus.restartOnStandInConfig(app)
        runBlocking { ShopLocationsRepositoryFactory.create().refresh() }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = openMap()
        val viewModel = ViewModelProvider(activity)[GeneralShopMapViewModel::class.java]
        fun state() = viewModel.state.value as GeneralShopMapState
        StandInSiteStatus.idleUntil { state().shopsMapState.mapCameraPosition != null }
        // Frames only as the clock moves: the search field's spinner would otherwise spin forever.
        ShadowChoreographer.setPaused(true)

        // The link asks for the permission (granted), then the device's location (no Play services
        // here: the platform's fused provider, which Robolectric's location manager answers).
        tap(activity.window.decorView, "Use my current location")
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        StandInSiteStatus.idleUntil { locations.getLocationUpdateListeners("fused").isNotEmpty() }
        locations.simulateLocation(Location("fused").apply { latitude = 53.48; longitude = -2.245 })
        StandInSiteStatus.idleUntil { state().searchedShops.isNotEmpty() }
        assertEquals("S2001", state().searchedShops.first().shop.id)
        assertEquals(53.48, state().shopsMapState.searchedLocation!!.latitude, 0.0)
        StandInSiteStatus.idleUntil { state().shopsMapState.mapCameraPosition!!.zoom == 14f }
    }

    /** Directions: a shop card's "Let's go" opens the map app at the shop (none here: the web map). */
    @Test
    fun aShopCardsLetsGoOpensTheShopInAMapApp() {
        StandInSiteStatus.restartOnStandInConfig(app)
        runBlocking { ShopLocationsRepositoryFactory.create().refresh() }
        val activity = openMap()
        val viewModel = ViewModelProvider(activity)[GeneralShopMapViewModel::class.java]
        fun state() = viewModel.state.value as GeneralShopMapState
        StandInSiteStatus.idleUntil { state().shopsMapState.mapCameraPosition != null }
        viewModel.processIntent(OnSearchButtonClicked("WC2R 0AA"))
        StandInSiteStatus.idleUntil { state().searchedShops.isNotEmpty() }

        // The card's button, as the card list hands it to the view model.
        viewModel.processIntent(OnNavigateToShopClicked(state().searchedShops.first()))
        // (The app's start may route this first screen to onboarding meanwhile.)
        var directions: Intent? = null
        StandInSiteStatus.idleUntil {
            directions = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } ?: directions
            directions != null
        }
        assertEquals(Uri.parse("https://www.google.com/maps/search/?api=1&query=51.5111,-0.12"), directions!!.data)
    }

    private fun node(root: View, text: String): SemanticsNode {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun walk(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap(::walk)
        return walk(find(root)!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }

    private fun tap(root: View, text: String) {
        var node: SemanticsNode? = node(root, text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
