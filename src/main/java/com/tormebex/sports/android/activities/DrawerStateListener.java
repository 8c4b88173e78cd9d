package com.tormebex.sports.android.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tormebex.sports.android.mvp.presenter.MainActivityPresenter;

import androidx.compose.animation.f_2;

/**
 * Drawer listener that starts or stops menu tracking and refreshes presenter state as the drawer
 * changes.
 */
public final class DrawerStateListener extends DrawerLayout.g_2 {
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ DrawerStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.g_2
    public final void a() {
        MainActivityPresenter mainActivityPresenter = this.activity.presenter;
        mainActivityPresenter.started = true;
        mainActivityPresenter.trackNavigationInteraction(true);
        mainActivityPresenter.menuEvents.subscribe(mainActivityPresenter.menuObserver);
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.g_2
    public final void c(int i) {
        // Reacts only to state 2. 8388611 is Gravity.START. The refresh runs when that drawer view
        // is absent, or when DrawerLayout.l returns false for it.
        if (i == 2) {
            int i2 = MainActivity.DEFAULT_REQUEST_CODE;
            MainActivity mainActivity = this.activity;
            View drawerView = mainActivity.drawerLayout.d(8388611);
            if (drawerView != null ? !DrawerLayout.l(drawerView) : true) {
                MainActivityPresenter mainActivityPresenter = mainActivity.presenter;
                mainActivityPresenter.updateInboxBadge();
                // Pushes the current radio and playback values, so the menu matches them even
                // without a change notification.
                mainActivityPresenter.onRadioStatusChanged(mainActivityPresenter.radioStatusSource.get());
                mainActivityPresenter.onDrawerStateChanged(mainActivityPresenter.playbackStateSource.get());
            }
        }
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.g_2
    public final void d() {
        int i = MainActivity.DEFAULT_REQUEST_CODE;
        MainActivity mainActivity = this.activity;
        mainActivity.sideMenuView.refresh();
        MainActivityPresenter mainActivityPresenter = mainActivity.presenter;
        mainActivityPresenter.started = false;
        mainActivityPresenter.trackNavigationInteraction(false);
        MainActivity host = (MainActivity) mainActivityPresenter.activityHost;
        host.getClass();
        // runOnUiThread runs the menu update inline when already on the UI thread. Otherwise it is
        // queued, and apply below may run first.
        host.runOnUiThread(new InplayMenuUpdater(host, false, new f_2()));
        host.drawerizer.apply(mainActivityPresenter.menuState.current());
    }
}
