/*
 * Click handler for MainActivity's search action. It publishes a Search event carrying a "search"
 * tracking event on the activity's message bus, then stops the presenter's analytics tracker.
 */
package com.tormebex.sports.android.activities;

import android.view.View;

import app.bridge.BalancePublisher;
import app.bridge.EventType;

import tracking.TrackingEvent;

public final class SearchClickListener implements View.OnClickListener {
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ SearchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        BalancePublisher balancePublisher = mainActivity.accountMessagePublisher;
        // accountMessagePublisher is only dereferenced, so a null publisher throws before anything
        // is published. The event itself goes to getMessageBus().
        balancePublisher.getClass();
        EventType.Search event = EventType.Search.INSTANCE;
        TrackingEvent trackingEvent = new TrackingEvent("search", "");
        mainActivity.getMessageBus().publish(event, trackingEvent);
        mainActivity.presenter.getAnalyticsTracker().stop();
    }
}
