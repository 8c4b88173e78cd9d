/*
 * Observer of PlaybackState values that passes each one to the presenter's onDrawerStateChanged.
 */
package com.tormebex.sports.android.mvp.presenter;

import observable.ValueObserver;

import player.state.PlaybackState;

public final class PresenterStatusConsumer implements ValueObserver<PlaybackState> {
    public final /* synthetic */ MainActivityPresenter presenter;

    public /* synthetic */ PresenterStatusConsumer(MainActivityPresenter mainActivityPresenter) {
        this.presenter = mainActivityPresenter;
    }

    @Override // observable.ValueObserver
    public final void onChanged(PlaybackState obj) {
        PlaybackState playbackState = obj;
        // DrawerStateListener also calls this method with the current live-TV state, so a pushed
        // change and a drawer refresh go through the same path.
        this.presenter.onDrawerStateChanged(playbackState);
    }
}
