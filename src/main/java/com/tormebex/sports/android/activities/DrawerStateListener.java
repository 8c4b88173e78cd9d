/*
 * Forwards side-drawer events from MainActivity's DrawerLayout to its presenter. Opening marks the
 * presenter started, tracks the interaction and fetches menu events. Closing clears the flag,
 * tracks again, collapses the side menu and queues an in-play menu update. As the start drawer
 * begins to settle from closed, the inbox badge, radio status and live-TV state are refreshed. The
 * listener dereferences the activity's presenter, drawerLayout and sideMenuView, so those must be
 * set before events arrive.
 */
package com.tormebex.sports.android.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tormebex.sports.android.mvp.presenter.MainActivityPresenter;

import java.util.Collections;

import app.config.SideMenuConfig;
import app.items.ItemsProvider;

public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ DrawerStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener
    public final void onDrawerOpened(View drawerView) {
        MainActivityPresenter mainActivityPresenter = this.activity.presenter;
        // setStarted(true) here and setStarted(false) in onDrawerClosed bracket each period the
        // drawer is open.
        mainActivityPresenter.setStarted(true);
        mainActivityPresenter.trackNavigationInteraction(true);
        mainActivityPresenter.getMenuEvents().fetch(mainActivityPresenter.getMenuObserver());
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener
    public final void onDrawerStateChanged(int i) {
        // Reacts only to state 2 (settling). 8388611 is Gravity.START. The refresh runs while that
        // drawer is not open yet, i.e. as it starts to open.
        if (i == 2) {
            int i2 = MainActivity.DEFAULT_REQUEST_CODE;
            MainActivity mainActivity = this.activity;
            if (!mainActivity.drawerLayout.isDrawerOpen(8388611)) {
                MainActivityPresenter mainActivityPresenter = mainActivity.presenter;
                mainActivityPresenter.updateInboxBadge();
                // Each refresh reads the current value with get() rather than waiting for the next
                // change, so the drawer shows up-to-date state as it opens.
                mainActivityPresenter.onRadioStatusChanged(mainActivityPresenter.getRadioStatusSource().get());
                mainActivityPresenter.onDrawerStateChanged(mainActivityPresenter.getLiveTvState().get());
            }
        }
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener
    public final void onDrawerClosed(View drawerView) {
        int i = MainActivity.DEFAULT_REQUEST_CODE;
        MainActivity mainActivity = this.activity;
        // Collapses the side menu on every close, so the next opening starts from the collapsed
        // state.
        mainActivity.sideMenuView.collapse();
        MainActivityPresenter mainActivityPresenter = mainActivity.presenter;
        mainActivityPresenter.setStarted(false);
        mainActivityPresenter.trackNavigationInteraction(false);
        // The presenter's view is cast to MainActivity, which assumes the presenter is bound to
        // one. The update receives false and a provider that yields only SideMenuConfig.inPlayAll.
        MainActivity host = (MainActivity) mainActivityPresenter.getView();
        host.getClass();
        // runOnUiThread runs the menu update inline when already on the UI thread. Otherwise it is
        // queued.
        host.runOnUiThread(new InplayMenuUpdater(host, false, (ItemsProvider) () -> Collections.singletonList(SideMenuConfig.inPlayAll)));
    }
}
