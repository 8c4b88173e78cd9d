/*
 * Turns an action's target into a VIEW intent aimed at this app's own package and starts it. Path
 * segments named skipLoading and reload become extras, and a url= part is split off into a
 * separate Uri extra.
 */
package intercept;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.dispatch.ActionDispatcher;

import com.tormebex.config.model.InterceptAction;
import com.tormebex.util.model.ExposedAction;

import org.jetbrains.annotations.NotNull;

public final class WebNativeLinkHandler implements ActionDispatcher {

    @Override
    public void dispatchInContext(@NotNull final Context context, @NotNull final ExposedAction action) {
        final Uri uri = Uri.parse(action.getTarget());
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse("whNative://main"));
        // REORDER_TO_FRONT brings an already running instance of the matching activity forward
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (uri != null) {
            final String url = uri.toString();
            final int index = url.indexOf("url=");

            intent.putExtra("extraSkipLoading", uri.getPathSegments().contains("skipLoading"));

            // Everything after "url=" is the page to open; the part before "?" is the native target.
            if (index != -1) {
                final Uri target = Uri.parse(url.substring(index + 4));
                intent.putExtra("extraUrl", target);
                intent.setData(Uri.parse(url.split("\\?")[0]));
            }

            if (uri.getPathSegments().contains("reload")) {
                intent.putExtra("extraOriginalAction", InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME.getNativeAction());
            }
        }


        context.startActivity(intent);
    }

    @Override
    public void dispatch(@NotNull final ExposedAction action) {

    }
}
