package app.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Collects the parts of a notification in public fields (small icon and flags in notification,
 * title, text, tap intent, priority, progress, action buttons and style) and builds it on the
 * given channel.
 */
public class NotificationCompatBuilder {

    /** The longest title or text kept; longer ones are cut. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public int progress;
    public int progressMax;
    public final ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
    public NotificationCompat.Style style;

    public NotificationCompatBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
    }

    public static CharSequence limitText(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        return limitText(text);
    }

    /** Sets or clears one of the Notification.FLAG_ bits. */
    public void setFlag(int flag, boolean value) {
        if (value) {
            this.notification.flags |= flag;
        } else {
            this.notification.flags &= ~flag;
        }
    }

    public void setStyle(NotificationCompat.Style style) {
        this.style = style;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId)
                .setSmallIcon(this.notification.icon)
                .setWhen(this.notification.when)
                .setContentTitle(this.contentTitle)
                .setContentText(this.contentText)
                .setContentIntent(this.contentIntent)
                .setPriority(this.priority)
                .setOngoing((this.notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((this.notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (this.progressMax > 0) {
            builder.setProgress(this.progressMax, this.progress, false);
        }
        for (NotificationCompat.Action action : this.actions) {
            builder.addAction(action);
        }
        if (this.style != null) {
            builder.setStyle(this.style);
        }
        return builder.build();
    }
}
