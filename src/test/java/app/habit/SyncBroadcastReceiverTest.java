package app.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elderex.toolbox.functions.fileshare.FileShareActivity;
import com.elderex.toolbox.functions.habit.HabitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sync-result receiver: a failed habit sync is reported, a file received by the file share is announced. */
@RunWith(RobolectricTestRunner.class)
public class SyncBroadcastReceiverTest {

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** A successful habit sync stays silent; a failed one shows 同步失败. */
    @Test
    public void habitSyncFailureIsReported() {
        HabitActivity activity = Robolectric.buildActivity(HabitActivity.class).setup().get();
        activity.sendBroadcast(new Intent("com.elderex.toolbox.HABIT_SYNC_COMPLETED").putExtra("success", true).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        activity.sendBroadcast(new Intent("com.elderex.toolbox.HABIT_SYNC_COMPLETED").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("同步失败，请稍后重试", toastText());
    }

    /** An upload to the file share names the received file. */
    @Test
    public void aReceivedFileIsAnnounced() {
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        activity.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_FILE_UPLOAD_SUCCESS").putExtra("fileName", "photo.jpg").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收到文件: photo.jpg", toastText());
    }
}
