/*
 * Turns a side menu icon id into a drawable resource in the app's own package by building a
 * prefixed name and looking it up at runtime. A hit sets the drawable on the ImageView. A miss
 * clears the view and logs an error, and the Boolean result tells the caller which happened.
 */
package com.tormebex.nsdk.sidemenu.adapter

import android.content.Context
import android.widget.ImageView
import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.tag.TAG
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem

class DrawableIconProvider(context: Context): IconProvider {

    private val logger by lazy { Logger.DEFAULT }

    private val prefix = "whui_"
    private val resources = context.resources
    private val packageName = context.packageName

    override fun loadIcon(
        iconId: String,
        iconType: IconicSideMenuItem.IconType,
        view: ImageView,
    ): Boolean {

        val imgPrefix = if (iconType == IconicSideMenuItem.IconType.IMAGE) "img_" else ""
        // Example: id "Live-Score" of type IMAGE becomes "whui_img_live_score"; other icon types
        // leave out "img_".
        val resourceName = "$prefix$imgPrefix$iconId"
            .replace('-', '_')
            .lowercase()

        // getIdentifier returns 0 when no drawable has that name.
        val id = resources.getIdentifier(resourceName, "drawable", packageName)
        return when {
            id != 0 -> { view.setImageResource(id); true }
            else -> { view.setImageDrawable(null); logger.error(TAG.UI, "Icon resource not found: $iconId ($iconType)"); false }
        }
    }
}
