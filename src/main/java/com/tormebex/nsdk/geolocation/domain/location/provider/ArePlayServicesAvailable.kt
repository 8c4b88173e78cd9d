package com.tormebex.nsdk.geolocation.domain.location.provider

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tormebex.nsdk.geolocation.util.logging.Reporter

/**
 * Checks if the Google Play services API is available or not
 *
 * @param context Android context used for the check.
 * @return true if the Google Play services API is available.
 */
fun arePlayServicesAvailable(context: Context): Boolean {
    // Any result other than SUCCESS counts as unavailable, including codes the user might resolve;
    // the code is logged only in that case.
    val resultCode: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    if (resultCode != ConnectionResult.SUCCESS) {
        Reporter.log("PLAY_SERVICES", "Google Play Services are not available; resultCode = $resultCode")
    }
    return resultCode == ConnectionResult.SUCCESS
}
