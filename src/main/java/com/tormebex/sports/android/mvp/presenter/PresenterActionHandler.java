package com.tormebex.sports.android.mvp.presenter;

import com.tormebex.sports.android.activities.MainActivity;

import geocheck.GeolocationCallback;

import geolocation.model.GeolocationResult;

import host.ActivityHost;

import kotlin.Unit;

/**
 * Routes a geolocation result by the ordinal of its state.
 */
public final class PresenterActionHandler implements GeolocationCallback {
    public final /* synthetic */ MainActivityPresenter view;

    public /* synthetic */ PresenterActionHandler(MainActivityPresenter mainActivityPresenter) {
        this.view = mainActivityPresenter;
    }

    @Override // geocheck.GeolocationCallback
    public final Object invoke(Object obj) {
        GeolocationResult geolocationResult = (GeolocationResult) obj;
        MainActivityPresenter mainActivityPresenter = this.view;
        mainActivityPresenter.getClass();
        // Ordinal 1 always redirects to onboarding. Ordinal 3 redirects only while the session
        // tracker is active, and any other ordinal fetches the balance. Reordering the enum
        // constants changes which branch runs.
        int ordinal = geolocationResult.state.ordinal();
        ActivityHost activityHost = mainActivityPresenter.activityHost;
        if (ordinal != 1) {
            if (ordinal == 3) {
                if (mainActivityPresenter.sessionTracker.isActive()) {
                    ((MainActivity) activityHost).redirectToOnboarding();
                }
            } else {
                mainActivityPresenter.balanceFetcher.fetch();
            }
        } else {
            ((MainActivity) activityHost).redirectToOnboarding();
        }
        return Unit.INSTANCE;
    }
}
