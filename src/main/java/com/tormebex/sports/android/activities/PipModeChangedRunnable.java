/*
 * Applies a picture-in-picture mode change to MainActivity when run. On entering the mode, every
 * open dialog fragment is dismissed first. In both directions the side menu is closed, the drawer
 * is locked or unlocked, the web view container is hidden or shown, and the flag is passed to the
 * betting TV fragment if one exists.
 */
package com.tormebex.sports.android.activities;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import betting.tv.BettingTvFragment;

public final class PipModeChangedRunnable implements Runnable {
    public final /* synthetic */ MainActivity activity;
    public final /* synthetic */ boolean inPictureInPicture;

    public /* synthetic */ PipModeChangedRunnable(MainActivity mainActivity, boolean z) {
        this.activity = mainActivity;
        this.inPictureInPicture = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = MainActivity.DEFAULT_REQUEST_CODE;
        MainActivity mainActivity = this.activity;
        boolean z = this.inPictureInPicture;
        if (z) {
            for (Fragment fragment : mainActivity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    DialogFragment dialogFragment = (DialogFragment) fragment;
                    // dismissAllowingStateLoss avoids the IllegalStateException that dismiss()
                    // throws when the activity's state has already been saved.
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        }
        mainActivity.closeSideMenu(false);
        mainActivity.setDrawerLocked(z);
        // 8 is View.GONE and 0 is View.VISIBLE. In picture-in-picture the container takes no
        // layout space.
        mainActivity.webViewContainer.setVisibility(z ? 8 : 0);
        BettingTvFragment bettingFragment = mainActivity.findBettingFragment();
        if (bettingFragment != null) {
            bettingFragment.onPictureInPictureModeChanged(z);
        }
    }
}
