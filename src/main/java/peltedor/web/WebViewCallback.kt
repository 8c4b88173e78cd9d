package peltedor.web

import android.app.Activity

/** The app's holder of the screen whose web page the stories follow. */
class WebViewCallback(@JvmField val activity: Activity)
