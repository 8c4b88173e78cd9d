/*
 * Supplies a buffering view for a given Android context, laid out to wrap its width, fill its
 * parent's height and sit centered when placed in a FrameLayout.
 */
package app.peltedor.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import buffering.BufferingView;

import provider.ActionProvider;

public final class PeltedorViewFactory implements ActionProvider {

    @Override
    public final Object createView(Object context) {
        // The untyped argument must be an Android Context, or the cast throws ClassCastException.
        final BufferingView view = new BufferingView((Context) context);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );
        view.setLayoutParams(linearParams);
        return view;
    }

}
