package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * Stand-in for Mobile Vision's camera source (see Frame). There is no camera: starting it shows
 * nothing and no frames come; a run hands frames to the detector as the camera would.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;

    private CameraSource() {
    }

    public CameraSource start(SurfaceHolder holder) {
        return this;
    }

    public void stop() {
    }

    public static class Builder {
        public Builder(Context context, Detector<?> detector) {
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource();
        }
    }
}
