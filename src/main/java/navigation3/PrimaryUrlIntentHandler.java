/*
 * Opens the web view on the deposit URL from config.getDestinyUrls(), read each time an intent is
 * handled. The incoming intent's contents are ignored.
 */
package navigation3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import appconfig.ConfigProvider;

public final class PrimaryUrlIntentHandler extends WebViewIntentHandler {
    public final ConfigProvider config;

    public PrimaryUrlIntentHandler(final Context context, final ConfigProvider config) {
        super(context);
        this.config = config;
    }

    @Override
    public void configure(final Intent intent) {
        intent.setData(Uri.parse(config.getDestinyUrls().getDepositUrl()));
    }
}
