package intercept;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.dispatch.ActionDispatcher;

import com.tormebex.util.model.ExposedAction;
import com.tormebex.webview.activities.WebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebViewActionHandler implements ActionDispatcher {

    /**
     * Overwritten on every dispatchInContext call, so it only holds the latest dispatch's value.
     */
    public boolean fullScreen = false;

    public static final Pattern URL_PATTERN = Pattern.compile(
            "whNative://webview(?:/fullscreen)?\\?url=(.+)"
    );

    @Override
    public void dispatchInContext(Context context, final ExposedAction action) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        final String target = action.getTarget();
        // Decided by the substring alone, so /fullscreen anywhere sets it even when the pattern
        // does not match.
        fullScreen = target.contains("/fullscreen");

        final Matcher matcher = URL_PATTERN.matcher(target);
        String url = target;
        if (matcher.matches()) {
            url = matcher.group(1);
        }

        intent.setData(Uri.parse(url != null ? url : target));
        // NEW_TASK lets the activity start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extraFullScreen", fullScreen);
        context.startActivity(intent);
    }

    @Override
    public void dispatch(ExposedAction exposedAction) {

    }
}
