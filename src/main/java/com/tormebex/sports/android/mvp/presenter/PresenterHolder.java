/*
 * Holds a MainActivityPresenter in its presenter field and defines no behaviour of its own.
 */
package com.tormebex.sports.android.mvp.presenter;

public final class PresenterHolder {
    public final /* synthetic */ MainActivityPresenter presenter;

    public /* synthetic */ PresenterHolder(MainActivityPresenter mainActivityPresenter) {
        this.presenter = mainActivityPresenter;
    }
}
