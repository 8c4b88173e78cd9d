/*
 * Overrides the radio player's image loading so that a placeholder resource is shown in the given
 * ImageView, using library calls made directly on the activity.
 */
package com.tormebex.android.activities

import android.graphics.drawable.Drawable
import android.widget.ImageView
import b.c.a.c
import b.c.a.f
import b.c.a.o.e
import b.c.a.q.j
import core.app.annotations.analytics.AnalyticsTag
import com.tormebex.radio.activities.RadioPlayerActivity

@AnalyticsTag
class RadioActivity : RadioPlayerActivity() {
  override fun loadImage(
    placeHolder: Int,
    photoView: ImageView
  ) {
    // Called with this activity and a message about loads on views or fragments that are not yet
    // attached, before any request is built.
    j.t(this,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
    val requestManager = c.b(this).j_2.b(this)
    // Loads the drawable resource, signed with the resource configuration, into the view
    val requestBuilder = f(requestManager.a_4, requestManager, Drawable::class.java, requestManager.b_4)
    // The placeholder resource id is passed in by the caller and stored on the builder before the
    // load is started.
    requestBuilder.J = placeHolder
    requestBuilder.M = true
    val signature = b.c.a.p.a.a(requestBuilder.E)
    requestBuilder.b(e().o(signature)).y(photoView)
  }
}
