package com.tormebex.sports.android.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.tormebex.sports.android.mvp.presenter.MainActivityPresenter;

/**
 * The tab bar's selection callback: starts the Vegas page's load timing only when the selected
 * tab equals "vegas". Any other tab, including null, leaves the timings as they are.
 */
public final class VegasModeHandler implements Function1<String, Unit> {
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ VegasModeHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String obj) {
        String mode = obj;
        MainActivityPresenter mainActivityPresenter = this.activity.presenter;
        mainActivityPresenter.getClass();
        if ("vegas".equals(mode)) {
            mainActivityPresenter.getRadioController().startVegasLoading();
        }
        return Unit.INSTANCE;
    }
}
