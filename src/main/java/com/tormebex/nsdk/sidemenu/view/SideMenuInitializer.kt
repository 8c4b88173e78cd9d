/*
 * A Runnable that, when run, gives the side menu a gesture holder wired to its own gesture
 * listener.
 */
package com.tormebex.nsdk.sidemenu.view

import android.content.Context
import menulayout.MenuLayoutHolder

internal class SideMenuInitializer(private val sideMenuView: SideMenuView, private val context: Context) : Runnable {

    override fun run() {
        sideMenuView.gestureDetector = MenuLayoutHolder(context, SideMenuGestureListener(sideMenuView))
    }
}
