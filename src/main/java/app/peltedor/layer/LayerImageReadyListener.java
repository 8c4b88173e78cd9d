/*
 * Image-load listener with split handling. On success it invokes the layer's onImageReady callback
 * directly on the reporting thread. On failure it posts a LayerLoadFailNotifier to the main
 * looper, so that notifier runs later on the main thread.
 */
package app.peltedor.layer;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.fentavio.peltedor.storylypresenter.storylylayer.s1_2;

import imageload.ImageLoadListener;

public final class LayerImageReadyListener implements ImageLoadListener<Drawable> {
    public final s1_2 layer;

    public LayerImageReadyListener(s1_2 layer) {
        this.layer = layer;
    }

    @Override
    public final void onResourceReady(Object resource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.layer.getOnImageReady$peltedor_release().invoke();
    }

    @Override
    public final void onLoadFailed() {
        new Handler(Looper.getMainLooper()).post(new LayerLoadFailNotifier(this.layer));
    }
}
