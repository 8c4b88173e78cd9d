package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Mobile Vision, which no package registry here serves (the camera is a
 * device). Only the members the app calls, and a frame's picture, which a run hands in as the
 * camera would. Detection is done by ZXing.
 */
public final class Frame {
    private final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static final class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            return new Frame(bitmap);
        }
    }
}
