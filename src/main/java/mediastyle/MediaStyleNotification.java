/*
 * Notification style that, when applied, builds a platform MediaStyle, sets its compact-view
 * actions through MediaStyles and attaches it to the wrapped Notification.Builder, with no media
 * session set.
 */
package mediastyle;

import android.app.Notification;

import notification.NotificationBuilderWrapper;
import notification.NotificationStyle;

public final class MediaStyleNotification extends NotificationStyle {

    /**
     * When null, the compact-view actions are left unset.
     */
    public int[] compactActions = null;

    @Override
    public final void apply(final NotificationBuilderWrapper builder) {
        final Notification.Builder platformBuilder = builder.builder;
        final Notification.MediaStyle mediaStyle = MediaStyles.createMediaStyle();
        MediaStyles.apply(mediaStyle, compactActions, null);
        MediaStyles.attachStyle(platformBuilder, mediaStyle);
    }

    @Override
    public final void cleanUp() {

    }

    @Override
    public final void prepare() {

    }
}
