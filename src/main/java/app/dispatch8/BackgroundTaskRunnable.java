package app.dispatch8;

import app.ThemedActivity;
import app.cache2.DialogConfig;
import app.callbacks.Callback;
import app.ui3.DialogManager;
import app.dispatch10.ProgressUpdater;
import app.util.AppUtils;

import android.content.ContextWrapper;
import android.view.MenuItem;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.functions.autoclick.AutoClickService;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileCheckerActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;
import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;
import com.elderex.toolbox.functions.alvoto.AlvoToActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

// Runs one of several UI or background tasks, selected by taskType.
public final class BackgroundTaskRunnable implements Runnable
{
    /**
     * Chooses the branch in run(): 0 blinks a menu icon, 1 and 2 report a converter or mirror
     * result, 3 hashes one file for the duplicate scan, and any other value performs an auto
     * click. The runtime types of context and payload must match the chosen branch, or run()
     * throws ClassCastException.
     */
    public final int taskType;
    public final ContextWrapper context;
    public final int count;
    public final int total;
    public final Object payload;

    /**
     * The payload can only be a String here, so this constructor suits the branches that cast
     * payload to String.
     */
    public BackgroundTaskRunnable(ThemedActivity activity, int count, int total, String payload, int taskType)
    {
        this.taskType = taskType;
        this.context = activity;
        this.count = count;
        this.total = total;
        this.payload = payload;
    }

    public BackgroundTaskRunnable(ContextWrapper context, Object payload, int count, int total, int taskType)
    {
        this.taskType = taskType;
        this.context = context;
        this.payload = payload;
        this.count = count;
        this.total = total;
    }

    @Override
    public final void run()
    {
        int count = this.count;
        int total = this.total;
        ContextWrapper context = this.context;
        Object payload = this.payload;
        switch (taskType)
        {
            // Three rounds of two 500 ms sleeps block the calling thread for about 3 s. Each tint
            // change is posted to the activity's handler instead of being applied directly.
            case 0 ->
            {
                imageEnhancementActivity activity = (imageEnhancementActivity) context;
                MenuItem item = (MenuItem) payload;
                for (int i = 0; i < 3; i++)
                {
                    activity.handler.post(new MenuIconTintRunnable(item, count, 0));
                    try
                    {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt is only logged, so the blink still runs all three rounds.
                        e.printStackTrace();
                    }
                    activity.handler.post(new MenuIconTintRunnable(item, total, 1));
                    try
                    {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            case 1 ->
            {
                // The start button is re-enabled and relabelled before any outcome is shown,
                // whether or not the run succeeded.
                ImageFormatConverterActivity activity = (ImageFormatConverterActivity) context;
                ((ExtendedFloatingActionButton) activity.binding.convertButton).setEnabled(true);
                ((ExtendedFloatingActionButton) activity.binding.convertButton).setText("开始转换");
                // A count of zero or less means nothing was saved, so a toast is shown instead of
                // the dialog.
                if (count > 0)
                {
                    // For example, count 3 and total 5 read "成功转换 3/5 张图片", followed by the save
                    // path from payload.
                    String msg = String.format("成功转换 %d/%d 张图片\n\n保存路径：%s", Integer.valueOf(count), Integer.valueOf(total), (String) payload);
                    DialogManager.getInstance().showAlertOnMainThread(new DialogConfig(25), activity, "已保存到相册", msg, "确定", "", "", false);
                }
                else
                {
                    AppUtils.showFadingToast(activity.context, "转换失败，请检查权限设置");
                }
            }
            case 2 ->
            {
                AlvoToActivity activity = (AlvoToActivity) context;
                ((ExtendedFloatingActionButton) activity.binding.switchToggle).setEnabled(true);
                ((ExtendedFloatingActionButton) activity.binding.switchToggle).setText("开始镜像");
                if (count > 0)
                {
                    String msg = String.format(Locale.getDefault(), "成功处理 %d/%d 张图片\n\n保存路径：%s", Integer.valueOf(count), Integer.valueOf(total), (String) payload);
                    DialogManager.getInstance().showAlertOnMainThread(new Callback(26), activity, "处理完成", msg, "确定", "", "", false);
                }
                else
                {
                    AppUtils.showFadingToast(activity.context, "处理失败，请重试");
                }
            }
            case 3 ->
            {
                File file = (File) payload;
                DuplicateFileCheckerActivity activity = (DuplicateFileCheckerActivity) context;
                AtomicInteger processedFiles = activity.processed;
                // This is checked before hashing, so a stopped scan or an interrupted worker skips
                // the file without counting it.
                if (!activity.scanning || Thread.currentThread().isInterrupted())
                {
                    return;
                }
                try
                {
                    String fileHash = DuplicateFileCheckerActivity.computeMd5(file);
                    // A null or empty hash leaves the file ungrouped, but it is still counted
                    // below.
                    if (fileHash != null && !fileHash.isEmpty())
                    {
                        List<File> filesWithSameHash = (List<File>)
                                activity.hashBuckets.get(fileHash);
                        // Two workers with the same hash can both see null here. putIfAbsent keeps
                        // only one list, and the other worker adopts it, so no file is lost.
                        // CopyOnWriteArrayList allows concurrent add calls.
                        if (filesWithSameHash == null)
                        {
                            filesWithSameHash = new CopyOnWriteArrayList<>();
                            List<File> existingList = (List<File>)
                                    activity.hashBuckets.putIfAbsent(fileHash, filesWithSameHash);
                            if (existingList != null)
                            {
                                filesWithSameHash = existingList;
                            }
                        }
                        filesWithSameHash.add(file);
                    }
                    int currentProcessed = processedFiles.incrementAndGet();
                    // Progress is posted every 10 files and at count. For example, with count 25,
                    // updates go out at 10, 20 and 25.
                    if (currentProcessed % 10 == 0 || currentProcessed == count)
                    {
                        activity.mainHandler.post(new ProgressUpdater(activity, currentProcessed, total, 1));
                    }
                }
                catch (OutOfMemoryError e)
                {
                    // A file that fails with OutOfMemoryError or any Exception is still counted,
                    // so the counter reaches the end. No progress update is posted for it.
                    System.gc();
                    processedFiles.incrementAndGet();
                }
                catch (Exception e)
                {
                    processedFiles.incrementAndGet();
                }
            }
            default ->
            {
                // Requires context to be an AutoClickService and payload to be a ClickPointConfig.
                ((AutoClickService) context).executeClick((ClickPointConfig) payload, count, total);
            }
        }
    }
}
