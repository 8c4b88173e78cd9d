/*
 * Image-load listener that invokes the layer's onLayerLoad callback both when the drawable arrives
 * and when loading fails, on whatever thread reports it, so the layer continues either way. The
 * loaded drawable is not passed on.
 */
package app.peltedor.layer;

import android.graphics.drawable.Drawable;

import com.fentavio.peltedor.storylypresenter.storylylayer.r_2;

import imageload.ImageLoadListener;

public final class LayerImageLoadListener implements ImageLoadListener<Drawable> {
    public final r_2 layer;

    public LayerImageLoadListener(r_2 layer) {
        this.layer = layer;
    }

    @Override
    public final void onResourceReady(Object resource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.layer.getOnLayerLoad$peltedor_release().invoke();
    }

    @Override
    public final void onLoadFailed() {
        this.layer.getOnLayerLoad$peltedor_release().invoke();
    }
}
