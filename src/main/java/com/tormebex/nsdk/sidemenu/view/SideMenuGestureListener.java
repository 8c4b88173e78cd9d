/*
 * Gesture listener that treats a single tap on the side menu view as a menu click: it logs a debug
 * line and asks the view's presenter to update item visibility.
 */
package com.tormebex.nsdk.sidemenu.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tormebex.nsdk.logger.tag.TAG;

import org.jetbrains.annotations.Nullable;

public final class SideMenuGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SideMenuView view;

    public SideMenuGestureListener(SideMenuView sideMenuView) {
        this.view = sideMenuView;
    }

    @Override
    public final boolean onSingleTapUp(@Nullable MotionEvent e) {
        SideMenuView sideMenuView = this.view;
        SideMenuView.loggerOf(sideMenuView).debug(TAG.UI, "Menu clicked");
        // The presenter receives the current items, whether a grouping item is set, and whether
        // the view has been laid out.
        SideMenuView.presenterOf(sideMenuView).setItemsVisible(sideMenuView.getItems(), sideMenuView.groupingItemId != null, sideMenuView.isLaidOut());
        // Returning true marks the tap as consumed.
        return true;
    }
}
