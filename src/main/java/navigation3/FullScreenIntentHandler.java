/*
 * Opens the web view on the handled intent's extraData Uri and adds an extraFullScreen extra set
 * to true.
 */
package navigation3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class FullScreenIntentHandler extends WebViewIntentHandler {

    public FullScreenIntentHandler(final Context context) {
        super(context);
    }

    @Override
    public void configure(final Intent intent) {
        intent.setData((Uri) this.intent.getParcelableExtra("extraData"));
        intent.putExtra("extraFullScreen", true);
    }
}
