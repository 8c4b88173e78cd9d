/*
 * Observer of RadioStatus values that forwards each one to the presenter's onRadioStatusChanged.
 */
package com.tormebex.sports.android.mvp.presenter;

import com.tormebex.radio.RadioStatus;

import observable.ValueObserver;

public final class RadioStatusConsumer implements ValueObserver<RadioStatus> {
    public final /* synthetic */ MainActivityPresenter presenter;

    public /* synthetic */ RadioStatusConsumer(MainActivityPresenter mainActivityPresenter) {
        this.presenter = mainActivityPresenter;
    }

    @Override // observable.ValueObserver
    public final void onChanged(RadioStatus obj) {
        RadioStatus radioStatus = obj;
        // DrawerStateListener feeds this method the source's current value, so pushed changes and
        // drawer refreshes share one path.
        this.presenter.onRadioStatusChanged(radioStatus);
    }
}
