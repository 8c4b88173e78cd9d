package com.tormebex.sports.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=AppStart).
 * Starts the app under Robolectric as Android would: the Application, then the launcher activity
 * from the manifest, or an ACTION_VIEW intent for -Dstart.uri, or the activity named by
 * -Dstart.activity. Follows the activities it starts, prints the one it settles on and saves a
 * picture of that screen as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // as a device does at install, the manifest's install-time permissions are granted; the runtime ones stay asked for
        val runtime = setOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val normal = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty().filterNot { it in runtime }
        shadowOf(app).grantPermissions(*normal.toTypedArray())
        val uri = System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }
        val name = System.getProperty("start.activity")?.takeIf { it.isNotEmpty() }
        var intent: Intent = when {
            uri != null -> Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)
            name != null -> Intent().setClassName(app, name)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest declares no launcher activity")
        }
        for (hop in 1..10) {
            val target = intent.component?.className
                ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                ?: error("no activity of the app handles $intent")
            println("Starting $target")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(target) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper()
            intent = shadowOf(app).nextStartedActivity ?: return settle(activity)
            // a system screen (e.g. the permission request) is not the app's: the app's screen stays
            if (intent.component?.packageName?.let { it != app.packageName } ?: (app.packageManager.resolveActivity(intent, 0) == null)) {
                println("Next: $intent (not an activity of the app)")
                return settle(activity)
            }
        }
        error("still starting activities after 10 hops")
    }

    private fun settle(activity: Activity) {
        println("Settled on: ${activity.javaClass.name}")
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${file.absolutePath}")
    }
}
