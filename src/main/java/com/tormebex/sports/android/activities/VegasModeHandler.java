package com.tormebex.sports.android.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.tormebex.sports.android.mvp.presenter.MainActivityPresenter;

/**
 * Pauses the radio only when the mode equals "vegas". Any other mode, including null, leaves
 * playback as it is.
 */
public final class VegasModeHandler implements Function1 {
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ VegasModeHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String mode = (String) obj;
        MainActivityPresenter mainActivityPresenter = this.activity.presenter;
        mainActivityPresenter.getClass();
        if ("vegas".equals(mode)) {
            mainActivityPresenter.radioController.pause();
        }
        return Unit.INSTANCE;
    }
}
