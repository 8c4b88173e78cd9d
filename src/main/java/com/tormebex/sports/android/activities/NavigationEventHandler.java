/*
 * Kotlin callback that MainActivity uses for PeltedorEvent values. It reacts to two event types,
 * ignores the rest and always returns Unit.
 */
package com.tormebex.sports.android.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.stories.PeltedorEvent;



public final class NavigationEventHandler implements Function1<PeltedorEvent, Unit> {
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ NavigationEventHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(PeltedorEvent obj) {
        PeltedorEvent it = obj;
        int i = MainActivity.DEFAULT_REQUEST_CODE;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        boolean z = it instanceof PeltedorEvent.OnAfterViewVisibilityChanged;
        Unit unit = Unit.INSTANCE;
        if (z) {
            // Posting defers updateContentTopOffset(0) to the app bar's message queue instead of
            // running it inside the event dispatch.
            mainActivity.appBarLayout.post(() -> mainActivity.updateContentTopOffset(0));
            return unit;
        } else if (it instanceof PeltedorEvent.OnPeltedorActionClicked) {
            // An action click opens the event's URL through the activity's deep-link launcher.
            mainActivity.getDeepLinksLauncher().launch(mainActivity, ((PeltedorEvent.OnPeltedorActionClicked) it).getUrl());
            return unit;
        } else {
            // Any other event type, and null, falls through with no effect.
            return unit;
        }
    }
}
