package app.notify;

import android.app.NotificationManager;
import android.content.Context;

public final class TaskNotifications {
    // Removes the notification shown for a download task; its id is the task id.
    public static void cancel(Context context, long taskId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel((int) taskId);
    }
}
