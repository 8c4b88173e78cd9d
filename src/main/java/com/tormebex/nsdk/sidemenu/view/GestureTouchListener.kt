/*
 * Passes every touch on the side menu to its gesture detector and returns false, so the view still
 * handles the touch itself.
 */
package com.tormebex.nsdk.sidemenu.view

import android.view.MotionEvent
import android.view.View

internal class GestureTouchListener(private val sideMenuView: SideMenuView) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        sideMenuView.gestureDetector.gestures.detector.onTouchEvent(event)
        return false
    }
}
