/*
 * Static helpers that create a platform Notification.MediaStyle, fill in compact-view actions and
 * a media session, and set it as a builder's style. apply changes the style it receives and
 * returns that same object.
 */
package mediastyle;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaStyles {

    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    /**
     * Either argument may be null, and that setting is then skipped.
     */
    public static Notification.MediaStyle apply(final Notification.MediaStyle mediaStyle, final int[] compactActions, final MediaSessionCompat.Token session) {
        if (compactActions != null) {
            setCompactActions(mediaStyle, compactActions);
        }

        if (session != null) {
            // The compat token's wrapped token is cast to the platform token type. Any other type throws
            // ClassCastException.
            setSession(mediaStyle, (MediaSession.Token) session.getToken());
        }

        return mediaStyle;
    }

    public static void setSession(final Notification.MediaStyle mediaStyle, final MediaSession.Token wrappedToken) {
        mediaStyle.setMediaSession(wrappedToken);
    }

    public static void attachStyle(final Notification.Builder builder, final Notification.MediaStyle mediaStyle) {
        builder.setStyle(mediaStyle);
    }

    /**
     * Values are indices into the notification's actions, as setShowActionsInCompactView expects.
     */
    public static void setCompactActions(final Notification.MediaStyle mediaStyle, final int... actions) {
        mediaStyle.setShowActionsInCompactView(actions);
    }
}
