/*
 * Base for handlers that open WebViewActivity. handle builds a new explicit intent, lets the
 * subclass fill it through configure, then starts it with NO_HISTORY and SINGLE_TOP.
 */
package navigation3;

import android.content.Context;
import android.content.Intent;

import com.tormebex.webview.activities.WebViewActivity;

public abstract class WebViewIntentHandler implements IntentHandler {
    
    public final Context context;
    public Intent intent;

    public WebViewIntentHandler(final Context context) {
        this.context = context;
    }

    @Override
    public final void handle(final Intent intent) {
        // Stored before configure runs, because subclasses read the incoming intent from this
        // field.
        this.intent = intent;
        final Context context = this.context;
        final Intent newIntent = new Intent(context, WebViewActivity.class);
        configure(newIntent);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(newIntent);
    }

    /**
     * Fills in the web view intent; the intent being handled is available in {@link #intent}.
     */
    public abstract void configure(Intent intent);
}
