package com.tormebex.sports.android.mvp.presenter;

import com.tormebex.sports.android.activities.MainActivity;

import geolocation.model.GeolocationResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes a geolocation result by the ordinal of its state.
 */
public final class PresenterActionHandler implements Function1<GeolocationResult, Unit> {
    public final /* synthetic */ MainActivityPresenter view;

    public /* synthetic */ PresenterActionHandler(MainActivityPresenter mainActivityPresenter) {
        this.view = mainActivityPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(GeolocationResult obj) {
        GeolocationResult geolocationResult = obj;
        MainActivityPresenter mainActivityPresenter = this.view;
        mainActivityPresenter.getClass();
        // Ordinal 1 (BANNED) always redirects to onboarding. Ordinal 3 (TIMEOUT) redirects only
        // while a location check is due, and any other ordinal schedules the next check.
        // Reordering the enum constants changes which branch runs.
        int ordinal = geolocationResult.getState().ordinal();
        Object activityHost = mainActivityPresenter.getView();
        if (ordinal != 1) {
            if (ordinal == 3) {
                if (mainActivityPresenter.getGeolocationChecker().needsLocationRefresh()) {
                    ((MainActivity) activityHost).launchOnboardingAndFinish();
                }
            } else {
                mainActivityPresenter.getGeolocationScheduler().schedule();
            }
        } else {
            ((MainActivity) activityHost).launchOnboardingAndFinish();
        }
        return Unit.INSTANCE;
    }
}
