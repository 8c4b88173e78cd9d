package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Stand-in for Mobile Vision's detector (see Frame): detect finds the items of a frame;
 * receiveFrame hands them to the processor set on it.
 */
public abstract class Detector<T> {
    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void receiveFrame(Frame frame) {
        if (processor != null) processor.receiveDetections(new Detections<>(detect(frame)));
    }

    public void release() {
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
