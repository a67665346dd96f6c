package app.util;

import android.view.WindowManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.dispatch10.DuplicateGroup;
import app.habit.HabitSync;
import app.storage.StorageInfo;

import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitRecord;
import com.tencent.smtt.sdk.TbsDownloadConfig;

import org.litepal.LitePal;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers and shared flags: habit check-in records, sharing text, confirmation dialogs,
 * file locks and the duplicate-scan result handed from the scanners to the browser screen.
 */
public final class ActivityUtil {
    /** A link dialog is being handled; a second one is refused until it is done. */
    public static boolean busy;

    /**
     * The new-download dialog: a link field filled with url, whose confirm button hands the text to
     * LinkInputClickListener. That checks the link, fetches the file's details and opens the task
     * details dialog, which starts the download at once when autoStart is set. showKeyboard puts
     * the cursor in the field and opens the keyboard for typing a link.
     */
    public static void showNewDownloadDialog(Context context, String url, boolean showKeyboard, boolean autoStart) {
        app.download2.DownloadSession binding = app.download2.DownloadSession.inflateTextInput(android.view.LayoutInflater.from(context));
        com.google.android.material.textfield.TextInputEditText editText = (com.google.android.material.textfield.TextInputEditText) binding.holder;
        editText.setText(url);
        app.dialog.AlertDialogBuilder builder = new app.dialog.AlertDialogBuilder(context, 2132018368);
        builder.setTitle("新建下载").setView((android.widget.LinearLayout) binding.owner).setNegativeButton(context.getString(2131952055), null);
        builder.setPositiveButton("确定", null);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show(), when the button exists, so the listener decides when the dialog closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new app.download.LinkInputClickListener(context, new android.os.Handler(), dialog, binding, autoStart));
        if (showKeyboard) {
            editText.requestFocus();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /** A bottom-sheet dialog is showing. */
    public static boolean dialogShowing;
    /** A task list fetch is running. */
    public static boolean taskFetching;
    /** The last duplicate scan's groups, read by the duplicate browser. */
    public static ArrayList<DuplicateGroup> duplicateGroups;

    private ActivityUtil() {
    }

    // ---- habits ----
    // Records belong to a habit through its create time. A day is the window from its 00:00
    // to the next 00:00 in the default time zone.

    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long dayEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart(date));
        calendar.add(Calendar.DATE, 1);
        return calendar.getTimeInMillis();
    }

    private static List<HabitRecord> recordsOn(Habit habit, Date date) {
        return LitePal.where("habitCreateTime = ? AND timestamp >= ? AND timestamp < ?",
                String.valueOf(habit.getCreateTime()), String.valueOf(dayStart(date)), String.valueOf(dayEnd(date)))
                .find(HabitRecord.class);
    }

    /** The habit with this create time (the value passed around as habit_id), or null. */
    public static Habit getHabitById(long createTime) {
        return LitePal.where("createTime = ?", String.valueOf(createTime)).findFirst(Habit.class);
    }

    /** All records of the habit with this create time, oldest first. */
    public static List<HabitRecord> getRecords(long habitCreateTime) {
        return LitePal.where("habitCreateTime = ?", String.valueOf(habitCreateTime)).order("timestamp asc").find(HabitRecord.class);
    }

    public static List<HabitRecord> getHabitRecords(long habitCreateTime) {
        return getRecords(habitCreateTime);
    }

    /** The amount recorded for the habit on the day of date. */
    public static float getAmountOn(Habit habit, Date date) {
        float total = 0.0f;
        for (HabitRecord record : recordsOn(habit, date)) {
            total += record.getCompletedAmount();
        }
        return total;
    }

    public static float getProgress(Habit habit, Date date) {
        return getAmountOn(habit, date);
    }

    public static float getCheckInAmount(Habit habit, Date date) {
        return getAmountOn(habit, date);
    }

    public static float getCompletedAmount(Habit habit, Date date) {
        return getAmountOn(habit, date);
    }

    /**
     * Whether the habit is done on the day of date: a custom-target habit when the day's amount
     * reaches its daily target, any other habit when the day has a record with an amount.
     */
    public static boolean isCompletedOn(Habit habit, Date date) {
        float amount = getAmountOn(habit, date);
        if (habit.isHasCustomTarget()) {
            return amount >= habit.getDailyTarget();
        }
        return amount > 0.0f;
    }

    public static boolean isCheckedOn(Habit habit, Date date) {
        return isCompletedOn(habit, date);
    }

    public static boolean isCheckedIn(Habit habit, Date date) {
        return isCompletedOn(habit, date);
    }

    public static boolean hasCheckIn(Habit habit, Date date) {
        return isCompletedOn(habit, date);
    }

    public static boolean isHabitCompleted(Habit habit, Date date) {
        return isCompletedOn(habit, date);
    }

    /** The number of days on which the habit was done. */
    public static int countCheckIns(Habit habit) {
        HashMap<String, Float> amounts = new HashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (HabitRecord record : getRecords(habit.getCreateTime())) {
            String day = format.format(new Date(record.getTimestamp()));
            Float sum = amounts.get(day);
            amounts.put(day, (sum == null ? 0.0f : sum) + record.getCompletedAmount());
        }
        int days = 0;
        for (Float amount : amounts.values()) {
            if (habit.isHasCustomTarget() ? amount >= habit.getDailyTarget() : amount > 0.0f) {
                days++;
            }
        }
        return days;
    }

    public static int getCheckInDays(Habit habit) {
        return countCheckIns(habit);
    }

    /** Adds a record of amount on the day of date. */
    public static void recordCheckIn(Context context, Habit habit, float amount, Date date) {
        HabitRecord record = new HabitRecord(habit.getCreateTime(), habit.getName(), amount);
        record.setTimestamp(date.getTime());
        record.save();
        syncState(context);
    }

    /** Replaces the records of the day of date by one holding amount. */
    public static void saveProgress(Context context, Habit habit, float amount, Date date) {
        LitePal.deleteAll(HabitRecord.class, "habitCreateTime = ? AND timestamp >= ? AND timestamp < ?",
                String.valueOf(habit.getCreateTime()), String.valueOf(dayStart(date)), String.valueOf(dayEnd(date)));
        recordCheckIn(context, habit, amount, date);
    }

    /** Deletes the habit with this id and all its records. */
    public static void deleteHabit(Context context, long id) {
        Habit habit = LitePal.find(Habit.class, id);
        if (habit != null) {
            LitePal.deleteAll(HabitRecord.class, "habitCreateTime = ?", String.valueOf(habit.getCreateTime()));
            LitePal.delete(Habit.class, id);
        }
        refreshAll(context);
    }

    /** Marks the local habit data as changed now, for the next sync. */
    public static void syncState(Context context) {
        HabitSync.updateActiveTime();
    }

    /** Marks the local habit data as changed and tells the habit screens to reload. */
    public static void refreshAll(Context context) {
        syncState(context);
        context.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI"));
    }

    // ---- sharing, dialogs, permissions ----

    /** Opens the system share sheet for plain text under the given chooser title. */
    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void share(Context context, String title, String text) {
        shareText(context, title, text);
    }

    public static void showFadingToast(Context context, String message) {
        AppUtils.showFadingToast(context, message);
    }

    /**
     * Hands the items (DownloadItem) to the download service on a background thread while a
     * dialog shows "started/total"; when all are handed over the dialog closes, callback runs and
     * a "已成功添加到下载队列" alert follows (DownloadStarterThread).
     */
    public static void startDownloads(app.ThemedActivity activity, ArrayList items, app.download.CompletionCallback callback) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        android.widget.LinearLayout layout = new android.widget.LinearLayout(activity);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        android.widget.ProgressBar progressBar = new android.widget.ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(items.size());
        android.widget.TextView countText = new android.widget.TextView(activity);
        countText.setText("0/" + items.size());
        layout.addView(progressBar);
        layout.addView(countText);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("正在添加到下载队列")
                .setView(layout)
                .setCancelable(false)
                .create();
        dialog.show();
        app.browse.MultiActionHandler views = new app.browse.MultiActionHandler(layout, countText, progressBar, 0);
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        new app.download.DownloadStarterThread(items, activity, handler, views, dialog, callback).start();
    }

    /** A message dialog with a positive button and a cancel button, each with its own listener. */
    public static void showConfirmDialog(Context context, String message, String positive,
            DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(android.R.string.cancel, onNegative)
                .setCancelable(false)
                .show();
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Map copyOf(Map map) {
        return new LinkedHashMap(map);
    }

    // ---- files ----

    /**
     * Deletes file; a folder with everything in it. keepRoot keeps the given folder itself,
     * keepFolders keeps every folder and deletes only files.
     */
    public static void deleteFile(File file, boolean keepRoot, boolean keepFolders) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child, false, keepFolders);
            }
        }
        if (!keepRoot && !keepFolders) {
            file.delete();
        }
    }

    /** Opens (creating it) a lock file of this name in the app's files folder; null on failure. */
    public static FileOutputStream openLockFile(Context context, String name) {
        try {
            File file = new File(context.getFilesDir(), name);
            if (!file.exists()) {
                file.createNewFile();
            }
            return new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Takes the stream's file lock without waiting; null when it is held elsewhere or fails. */
    public static FileLock tryLockFile(FileOutputStream stream) {
        if (stream == null) {
            return null;
        }
        try {
            return stream.getChannel().tryLock();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Whether the free space of the data partition reaches the X5 core's minimum for an install. */
    public static boolean hasEnoughRom(Context context) {
        return StorageInfo.getAvailableRom() >= TbsDownloadConfig.getInstance(context).getDownloadMinFreeSpace();
    }

    public static void releaseFileLock(FileLock lock, FileOutputStream stream) {
        if (lock != null) {
            try {
                lock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The app's folder for one kind of data, made when missing: kind 6 is the log folder
     * ("tbslog" under the app's external files, or its internal files when there are none).
     * null when there is no context or the folder can't be made.
     */
    public static String getDataDirectory(int kind, Context context) {
        if (context == null) {
            return null;
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = kind == 6 ? new File(base, "tbslog") : base;
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
