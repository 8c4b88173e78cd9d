/*
 * Loads a named icon of a given side-menu icon type into an ImageView and returns a boolean.
 */
package com.tormebex.nsdk.sidemenu.adapter;

import android.widget.ImageView;

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem;

import org.jetbrains.annotations.NotNull;

public interface IconProvider {

    boolean loadIcon(@NotNull String icon, @NotNull IconicSideMenuItem.IconType iconType, @NotNull ImageView imageView);
}
