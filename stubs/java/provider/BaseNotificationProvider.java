package provider;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.NotificationProvider;
import com.urbanairship.push.PushMessage;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Builds a push's notification on the default channel: the options' icons and accent colour, the
 * push's title and alert, opening the app when tapped. Subclasses extend the builder.
 */
public class BaseNotificationProvider implements NotificationProvider {

    public static final String DEFAULT_CHANNEL = "com.urbanairship.default";

    private final AirshipConfigOptions options;

    public BaseNotificationProvider(Context context, AirshipConfigOptions options) {
        this.options = options;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(
                new NotificationChannel(DEFAULT_CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
    }

    @Override
    public NotificationResult onCreateNotification(Context context, NotificationArguments arguments) {
        PushMessage message = arguments.getMessage();
        // Only a null alert cancels in this stub; Airship's provider also cancels a push whose
        // alert is empty.
        if (message.getAlert() == null) {
            return new NotificationResult(NotificationResult.CANCEL, null);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Every notification goes on the default channel in this stub, unlike Airship, which uses
        // the channel a push names when it names one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL)
                .setSmallIcon(options.notificationIcon)
                .setColor(options.notificationAccentColor)
                .setContentTitle(message.data.get("com.urbanairship.title"))
                .setContentText(message.getAlert())
                .setAutoCancel(true);
        if (options.notificationLargeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), options.notificationLargeIcon));
        }
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(
                    context, arguments.getNotificationId(), launch, PendingIntent.FLAG_IMMUTABLE));
        }
        return new NotificationResult(NotificationResult.OK, onExtendBuilder(context, builder, arguments).build());
    }

    /** Lets a subclass change the builder before the notification is built. */
    public NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder,
                                                      NotificationArguments arguments) {
        return builder;
    }
}
