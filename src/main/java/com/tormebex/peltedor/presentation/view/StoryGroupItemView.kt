/*
 * Renders one story group tile for the SDK. It inflates a layout holding a round icon and a title,
 * loads the group's icon URL with Glide, and shows the title text. The border and title colours
 * are chosen by whether the group has been seen. The SDK builds these views through
 * StoryGroupItemViewFactory and fills them through populateView.
 */
package com.tormebex.peltedor.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.config.styling.group.StoryGroupView
import com.bumptech.glide.Glide
import com.tormebex.sports.android.R

@SuppressLint("ViewConstructor")
class StoryGroupItemView(context: Context): StoryGroupView(context) {

    internal val iconView: RoundImageView
    internal val titleView: TextView

    /**
     * The same colour is passed twice, giving a single-colour border from the two-element array
     * that setBorderColor takes.
     */
    private fun setIconBorderColor(colorCode: String) {
        iconView.setBorderColor(intArrayOf(Color.parseColor(colorCode), Color.parseColor(colorCode)))
    }

    private fun setTextColor(colorCode: String) {
        titleView.setTextColor(Color.parseColor(colorCode))
    }

    /**
     * inflate attaches the layout to this view, which lets findViewById locate the icon and title
     * children for the non-null vals.
     */
    init {
        inflate(context, R.layout.view_small_peltedor_group, this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        iconView = findViewById(R.id.group_icon)
        titleView = findViewById(R.id.group_title)
    }

    override fun populateView(storyGroup: StoryGroup?) {
        // A null group leaves the view unchanged, keeping whatever icon, title and colours it
        // already shows.
        storyGroup ?: return
        // Using the application context ties the Glide load to the application's lifecycle rather
        // than to an activity's.
        Glide.with(context.applicationContext)
            .load(storyGroup.iconUrl)
            .into(iconView)
        titleView.text = storyGroup.title
        // Both branches set the border and text colours, so refilling the view for a different
        // group never keeps stale colours from earlier.
        if (storyGroup.seen) {
            setIconBorderColor("#96A3C4")
            setTextColor("#7383A6")
        } else {
            setIconBorderColor("#00AFFF")
            setTextColor("#D7E3FF")
        }
    }
}
