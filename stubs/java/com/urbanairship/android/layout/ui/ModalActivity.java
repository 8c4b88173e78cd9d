package com.urbanairship.android.layout.ui;

import android.app.Activity;

import com.urbanairship.android.layout.event.ReportingEvent;
import com.urbanairship.android.layout.reporting.LayoutData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The screen of a modal layout. Reported events are kept in memory; nothing is sent.
 */
public class ModalActivity extends Activity {

    private final DisplayTimer displayTimer = new DisplayTimer();
    private final List<ReportingEvent> reportedEvents = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        displayTimer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        displayTimer.pause();
    }

    public DisplayTimer getDisplayTimer() {
        return displayTimer;
    }

    public void reportEvent(ReportingEvent event, LayoutData layoutData) {
        reportedEvents.add(event);
    }
}
