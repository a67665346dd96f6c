/*
 * Runs one of several small jobs, chosen by the mode fixed at construction. Modes 0, 1, 2 and 4
 * dismiss the shared loading dialog. Mode 5 uploads pending pomodoro records while the user
 * session is unexpired. Mode 6 fills a pooled buffer and hands it back. Mode 7 does nothing, and
 * any other mode clears the storage-ready flag.
 */
package app.favor.ui;

import android.util.Log;

import app.pomodoro.listeners.PomodoroSyncUtils;
import app.wrapper.TaskHolder;
import app.util.UserSession;

import com.elderex.toolbox.database.PomodoroRecord;

import java.nio.ByteBuffer;
import java.util.List;

import app.config.StoragePaths;
import app.ui3.DialogManager;

import org.litepal.LitePal;

public final class DeferredTaskRunnable implements Runnable {

    public final int mode;

    public DeferredTaskRunnable(int mode) { this.mode = mode; }

    private void reserved() {}

    @Override
    public final void run() {
        // Modes 0, 2 and 4 break out of the switch and reach the dismiss call after it, so they
        // end the same way as mode 1.
        switch(mode) {
            case 1: {
                DialogManager.getInstance().dismissLoadingDialog();
                return;
            }
            case 2: break;
            case 0: break;
            case 4: break;
            case 5: {
                PomodoroSyncUtils syncUtils = PomodoroSyncUtils.getInstance();
                // The upload runs only while the expiry time is at or after now; an expired
                // session skips it without logging.
                if (UserSession.getExpireTime() >= System.currentTimeMillis()) {
                    try {
                        // Pending records are the ones whose hasSynced column holds "0".
                        List<PomodoroRecord> records = LitePal.where("hasSynced = ?", "0").find(PomodoroRecord.class);
                        if (records.isEmpty()) {
                            Log.d("PomodoroSyncUtils", "No pending records to sync");
                        } else {
                            Log.d("PomodoroSyncUtils", "Found " + records.size() + " pending records to sync");
                            // Records upload one at a time with a 100 ms pause after each. If the
                            // thread is interrupted, the flag is restored and the loop goes on;
                            // each later sleep then throws at once, so the remaining records
                            // upload with no pause.
                            for (PomodoroRecord record : records) {
                                System.out.println("要同步的专注时长 = " + record.getCreateTime());
                                syncUtils.uploadRecord(record);
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception from the query or from any upload ends the loop here; it is
                        // logged and not rethrown.
                        Log.e("PomodoroSyncUtils", "Error syncing pending records", e);
                    }
                }
                return;
            }
            case 7: return;
            case 6: {
                // Fills a pooled buffer once and hands it back.
                try {
                    TaskHolder pool = new TaskHolder(13);
                    ByteBuffer buffer = pool.acquireBuffer();
                    buffer.clear();
                    // Each putInt takes 4 bytes, so 1024 values write 4096 bytes starting at
                    // position 0, because clear() reset position and limit just before.
                    for (int i = 0; i < 1024; i++) {
                        buffer.putInt(i);
                    }
                    // Rewinds position to 0 and limit to capacity before the buffer goes back to
                    // the pool.
                    buffer.clear();
                    pool.releaseBuffer(buffer);
                } catch (Exception e) {
                }
                return;
            }
            default: {
                StoragePaths.storageReady = false;
                return;
            }
        }
        // Reached only by modes 0, 2 and 4.
        DialogManager.getInstance().dismissLoadingDialog();
    }
}
