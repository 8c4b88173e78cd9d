/*
 * Radio player screen whose banner loader uses Glide to load the given resource id into the
 * supplied ImageView.
 */
package com.tormebex.sports.android.activities

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.tormebex.radio.activities.RadioPlayerActivity

import screens.ScreenTracking as ScreenTrackingAlt

@ScreenTrackingAlt
class RadioActivity : RadioPlayerActivity() {

    override fun loadBannerImage(i: Int, photoView: ImageView) {
        Glide.with(this)
                .load(i)
                .into(photoView)
    }
}
