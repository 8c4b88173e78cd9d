package navigation3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tormebex.config.model.InterceptAction;

public final class InterceptActionHandler implements IntentHandler {
    
    public final Context context;

    public InterceptActionHandler(final Context context) {
        this.context = context;
    }

    @Override
    public void handle(Intent intent) {
        final Intent newIntent = new Intent(Intent.ACTION_VIEW);
        final Uri data = intent.getParcelableExtra("extraData");
        boolean isInterceptAction = InterceptAction.OPEN_IN_HOME.getNativeAction().equals(intent.getAction()) ||
                InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME.getNativeAction().equals(intent.getAction());
        if (isInterceptAction) {
            final String originalAction = intent.getAction();
            newIntent.setPackage(context.getPackageName());
            newIntent.setData(Uri.parse("whNative://main"));
            newIntent.putExtra("extraUrl", data);
            // REORDER_TO_FRONT brings an existing instance of the target activity forward instead
            // of stacking a new one.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            newIntent.putExtra("extraOriginalAction", originalAction);
        } else {
            newIntent.setData(data);
        }
        context.startActivity(newIntent);
    }
}
