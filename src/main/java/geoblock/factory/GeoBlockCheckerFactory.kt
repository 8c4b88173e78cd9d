/*
 * Lazily builds one process-wide GeoBlockChecker from the application context and returns that
 * same instance on later calls. If the default preference pk_geo_check is true, which it is when
 * unset, and the access checker built from the config's default and regional geo strategies has
 * region rules, it creates a GeolocationChecker. That checker is wired with the
 * last-known-location store, a location provider, the config, a timestamp source and a reverse
 * geocoder. It also gets a permission checker, a location availability checker and a single-thread
 * executor. In every other case it returns AllowAllGeoBlockChecker.
 */
package geoblock.factory

import android.content.Context
import android.location.Geocoder
import android.preference.PreferenceManager
import app.callbacks.AnalyticsProvider
import app.geo.FallbackGeocoder
import app.geo.NoGeocoder
import app.geo.ReverseGeocoder
import app.permissions2.LocationPermissionChecker
import com.tormebex.nsdk.geolocation.domain.location.availabilitychecker.provider.LocationAvailabilityCheckerProvider
import com.tormebex.nsdk.geolocation.domain.location.provider.injector.LocationProviderInjector
import timekeeping.CurrentTimeSource as TimestampProvider
import config2.ConfigHolder
import config2.CountryStrategy
import app.filter.GeoBlockChecker as GeoAccessChecker
import app.prefs.AndroidPreferenceStore as SharedPreferencesPersistence
import app.location2.LastKnownLocationStore
import geolocation.check.AllowAllGeoBlockChecker
import geolocation.check.GeoBlockChecker
import geolocation.check.GeolocationChecker
import java.util.concurrent.Executors

object GeoBlockCheckerFactory {

    private lateinit var instance: GeoBlockChecker

    @JvmStatic fun getChecker(applicationContext: Context): GeoBlockChecker {
        if (!::instance.isInitialized) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            // The flag is read only on the first call; later changes to it do not affect the
            // cached instance.
            val shouldPerformGeoCheck : Boolean = prefs.getBoolean("pk_geo_check", true)
            // The persistence is shared and only created once
            if (GeolocationPreferencesHolder.preferences == null) {
                GeolocationPreferencesHolder.preferences = SharedPreferencesPersistence(PreferenceManager.getDefaultSharedPreferences(applicationContext))
            }
            val persistence = GeolocationPreferencesHolder.preferences
            val geoRepository = LastKnownLocationStore(persistence)
            val locationProvider = LocationProviderInjector.createLocationProvider(applicationContext)
            val config = ConfigHolder.defaultInstance
            val timestampProvider = TimestampProvider()
            val reverseGeocoder = FallbackGeocoder(ReverseGeocoder(Geocoder(applicationContext), AnalyticsProvider.analytics),
                NoGeocoder())
            val permissionChecker = LocationPermissionChecker(applicationContext)
            val locationAvailabilityChecker = LocationAvailabilityCheckerProvider.provide(applicationContext)
            val executor = Executors.newSingleThreadExecutor()
            val geoAccessChecker = GeoAccessChecker(config.defaultGeoStrategy, config.geoStrategy)
            val regionRules : Collection<CountryStrategy>? = geoAccessChecker.regionRules
            // Example: pk_geo_check true with null or empty regionRules gives
            // AllowAllGeoBlockChecker, and so does pk_geo_check false with any rules.
            instance = if(shouldPerformGeoCheck && !regionRules.isNullOrEmpty()) GeolocationChecker(geoRepository, locationProvider, config, timestampProvider, reverseGeocoder, permissionChecker, locationAvailabilityChecker, executor, geoAccessChecker) else AllowAllGeoBlockChecker
        }
        return instance
    }
}
