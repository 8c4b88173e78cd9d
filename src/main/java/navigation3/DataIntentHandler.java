/*
 * Opens the web view on the Uri carried unchanged in the handled intent's extraData extra.
 */
package navigation3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class DataIntentHandler extends WebViewIntentHandler {

    public DataIntentHandler(final Context context) {
        super(context);
    }

    @Override
    public void configure(final Intent intent) {
        intent.setData((Uri) this.intent.getParcelableExtra("extraData"));
    }

}
