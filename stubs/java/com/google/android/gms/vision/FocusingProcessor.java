package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Stand-in for Mobile Vision's focusing processor (see Frame): follows one item of the
 * detections, the first one unless selectFocus picks another, and tells its tracker when a new
 * item comes into focus, when it updates and when it goes missing.
 */
public class FocusingProcessor<T> implements Detector.Processor<T> {
    private final Detector<T> detector;
    private final Tracker<T> tracker;
    private int focusId = -1;

    public FocusingProcessor(Detector<T> detector, Tracker<T> tracker) {
        this.detector = detector;
        this.tracker = tracker;
    }

    public int selectFocus(Detector.Detections<T> detections) {
        return detections.getDetectedItems().keyAt(0);
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        if (items.size() == 0) {
            if (focusId != -1) tracker.onMissing(detections);
            focusId = -1;
            return;
        }
        int id = selectFocus(detections);
        if (id != focusId) {
            focusId = id;
            tracker.onNewItem(id, items.get(id));
        } else {
            tracker.onUpdate(detections, items.get(id));
        }
    }

    @Override
    public void release() {
        tracker.onDone();
    }
}
