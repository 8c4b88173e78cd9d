package com.fentavio.peltedor.exoplayer2.core

import android.app.Activity

/** The app's holder of the screen whose web page the stories follow (a: the activity). */
class s(@JvmField val a: Activity)
