/*
 * Shows the details of one download task and offers actions on it. onCreate inflates the layout,
 * checks that each required view exists, builds the binding and takes the task from
 * TaskDetailsHolder.task. It then fills in the icon, title, size, date, URL and path, calls
 * updateButtons, registers an ActionReceiver for the "queueFragment" action and attaches the
 * toolbar and button listeners. updateButtons picks the main button's label and listener code from
 * the task status. removeTask broadcasts the task URL to two list screens, deletes the matching
 * LitePal rows (and, if asked, their files) and closes the screen. onDestroy clears the holder and
 * unregisters the receiver.
 */
package com.elderex.toolbox.download.utils;

import app.ThemedActivity;

import app.list.ActionReceiver;

import app.binding.SettingsLayoutBinding;

import app.dispatch4.ListenerDispatcher;

import app.date.DateUtils;

import app.download.TaskDetailsClickListener;

import app.download.TaskIconTarget;

import app.dispatch6.CompatHelpers;

import app.util.AppUtils;

import app.text.StringUtils;

import app.format.FileSizeFormatter;

import views.ViewFinder;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.TaskDetailsHolder;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.entity.download_task;

import java.io.File;

import org.litepal.LitePal;

public class taskDetailsActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreate only after every view lookup has succeeded, and null before that, so
     * updateButtons and the listeners depend on onCreate having got that far.
     */
    public SettingsLayoutBinding binding;
    /**
     * Starts as the same object as TaskDetailsHolder.task. It is null when the screen opens
     * without a task, and updateButtons handles that case by closing the screen.
     */
    public download_task downloadTask;
    /**
     * Stays null if onCreate throws before reaching the registration, which is why onDestroy
     * checks it before unregistering.
     */
    public ActionReceiver receiver;

    /**
     * Requires downloadTask to be set, because its URL is read for both broadcasts and for the
     * query. Each broadcast carries action 11 and the URL, one with the "queueFragment" action and
     * one with "finishedFragment". The database and file work happens after both sends, and
     * finish() comes last.
     */
    public static void removeTask(final taskDetailsActivity taskdetailsactivity, final boolean deleteTask) {
        Intent queueIntent = new Intent();
        queueIntent.putExtra("action", 11);
        queueIntent.putExtra("url", taskdetailsactivity.downloadTask.getUrl());
        queueIntent.setAction("queueFragment");
        taskdetailsactivity.sendBroadcast(queueIntent);
        Intent finishedIntent = new Intent();
        finishedIntent.putExtra("action", 11);
        finishedIntent.putExtra("url", taskdetailsactivity.downloadTask.getUrl());
        finishedIntent.setAction("finishedFragment");
        taskdetailsactivity.sendBroadcast(finishedIntent);
        // The query matches on URL alone, so two rows that share a URL are both removed. When
        // nothing matches, the loop body never runs and only the broadcasts and finish take
        // effect.
        for (downloadTask downloadtask : LitePal.where("url = ?", taskdetailsactivity.downloadTask.getUrl()).find(downloadTask.class)) {
            downloadtask.delete();
            if (deleteTask) {
                // File.delete reports failure only through its boolean result, which is discarded
                // here, so a file that can't be removed stays on disk without any error.
                new File(downloadtask.getPath()).delete();
            }
        }
        // finish only schedules the close. onDestroy then clears TaskDetailsHolder.task and
        // unregisters the receiver.
        taskdetailsactivity.finish();
    }

    /**
     * With no task it shows a fading toast saying the task has been updated, finishes the screen
     * and returns before touching any view. Otherwise the status picks the label and listener code
     * for rowHsl. Statuses 2, 5 and 6 share code 4, status 1 gets code 5, and status 3 gets code 2
     * or 3. A status outside 1, 2, 3, 5 and 6 leaves that button's text and listener as they were.
     */
    public final void updateButtons() {
        if (this.downloadTask == null) {
            AppUtils.showFadingToast(this.self, "该任务已更新");
            finish();
            return;
        }
        switch (this.downloadTask.getStatus()) {
            case 1:
                ((MaterialButton) this.binding.rowHsl).setText("暂停下载");
                ((MaterialButton) this.binding.rowHsl).setOnClickListener(new TaskDetailsClickListener(this, 5));
                break;
            case 2:
            case 5:
            case 6:
                // Only 2, 5 or 6 can reach this inner switch, so it chooses just the label. The
                // listener set after it is the same for all three.
                switch (this.downloadTask.getStatus()) {
                    case 2:
                        ((MaterialButton) this.binding.rowHsl).setText("继续下载");
                        break;
                    case 5:
                        ((MaterialButton) this.binding.rowHsl).setText("重试");
                        break;
                    case 6:
                        ((MaterialButton) this.binding.rowHsl).setText("开始下载");
                        break;
                }
                ((MaterialButton) this.binding.rowHsl).setOnClickListener(new TaskDetailsClickListener(this, 4));
                break;
            case 3:
                // Status 3 depends on the file on disk. If getPath exists, the button gets an open
                // label and code 2; otherwise it gets a download-again label and code 3. The check
                // runs on each call, so a file removed outside the app changes the button the next
                // time this runs.
                if (new File(this.downloadTask.getPath()).exists()) {
                    ((MaterialButton) this.binding.rowHsl).setText("打开");
                    ((MaterialButton) this.binding.rowHsl).setOnClickListener(new TaskDetailsClickListener(this, 2));
                    break;
                } else {
                    ((MaterialButton) this.binding.rowHsl).setText("重新下载");
                    ((MaterialButton) this.binding.rowHsl).setOnClickListener(new TaskDetailsClickListener(this, 3));
                    break;
                }
        }
        // GONE also frees the button's space in the layout.
        if (this.downloadTask.getStatus() == 3) {
            ((MaterialButton) this.binding.rowHue).setVisibility(View.VISIBLE);
        } else {
            ((MaterialButton) this.binding.rowHue).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent (null, false), so the root is taken as is and set as the content
        // view below.
        View inflate = getLayoutInflater().inflate(2131558670, null, false);
        // missingId moves to each id just before its lookup, so a null result leaves it naming the
        // view that failed. For example, if R.id.fp is absent, the first five lookups pass,
        // missingId holds R.id.fp, and the exception message ends with fp's full resource name.
        int missingId = R.id.clar_channel;
        ImageView imageView = (ImageView) ViewFinder.findView(inflate, R.id.clar_channel);
        if (imageView != null) {
            missingId = R.id.daylight0;
            MaterialButton materialButton = (MaterialButton) ViewFinder.findView(inflate, R.id.daylight0);
            if (materialButton != null) {
                missingId = R.id.daylight1;
                MaterialButton materialButton2 = (MaterialButton) ViewFinder.findView(inflate, R.id.daylight1);
                if (materialButton2 != null) {
                    missingId = R.id.dot_satellite;
                    TextView textView = (TextView) ViewFinder.findView(inflate, R.id.dot_satellite);
                    if (textView != null) {
                        missingId = R.id.fp;
                        CardView cardView = (CardView) ViewFinder.findView(inflate, R.id.fp);
                        if (cardView != null) {
                            missingId = R.id.hue_indigo;
                            ImageView imageView2 = (ImageView) ViewFinder.findView(inflate, R.id.hue_indigo);
                            if (imageView2 != null) {
                                missingId = R.id.hue_orange;
                                ImageView imageView3 = (ImageView) ViewFinder.findView(inflate, R.id.hue_orange);
                                if (imageView3 != null) {
                                    missingId = R.id.logic;
                                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(inflate, R.id.logic);
                                    if (linearLayout != null) {
                                        missingId = R.id.lux_green;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(inflate, R.id.lux_green);
                                        if (linearLayout2 != null) {
                                            missingId = R.id.saturation_brown;
                                            TextView textView2 = (TextView) ViewFinder.findView(inflate, R.id.saturation_brown);
                                            if (textView2 != null) {
                                                missingId = R.id.value_blue_grey;
                                                TextView textView3 = (TextView) ViewFinder.findView(inflate, R.id.value_blue_grey);
                                                if (textView3 != null) {
                                                    missingId = R.id.value_cyan;
                                                    TextView textView4 = (TextView) ViewFinder.findView(inflate, R.id.value_cyan);
                                                    if (textView4 != null) {
                                                        missingId = R.id.widevine;
                                                        Toolbar toolbar = (Toolbar) ViewFinder.findView(inflate, R.id.widevine);
                                                        if (toolbar != null) {
                                                            missingId = R.id.yellow_rose;
                                                            TextView textView5 = (TextView) ViewFinder.findView(inflate, R.id.yellow_rose);
                                                            if (textView5 != null) {
                                                                // The root is cast to ConstraintLayout. A root of
                                                                // another type would throw ClassCastException here
                                                                // instead of the missing-view error.
                                                                ConstraintLayout constraintlayout = (ConstraintLayout) inflate;
                                                                // Views are passed by position. Swapping two of the
                                                                // same type, such as the two MaterialButtons or any
                                                                // of the five TextViews, would still compile but
                                                                // would bind the wrong views to the fields used
                                                                // below.
                                                                this.binding = new SettingsLayoutBinding(constraintlayout, imageView, materialButton, materialButton2, textView, cardView, imageView2, imageView3, linearLayout, linearLayout2, textView2, textView3, textView4, toolbar, textView5);
                                                                setContentView(constraintlayout);
                                                                // The task is read from TaskDetailsHolder.task, and onDestroy sets
                                                                // that field back to null.
                                                                this.downloadTask = TaskDetailsHolder.task;
                                                                // With no task, the detail fields keep their layout
                                                                // defaults and the two row listeners are not
                                                                // attached. updateButtons below then closes the
                                                                // screen.
                                                                if (this.downloadTask != null) {
                                                                    // INVISIBLE lets the hidden view keep its
                                                                    // space. Colour 0 is fully transparent, so the card
                                                                    // shows only the loaded image.
                                                                    if (this.downloadTask.hasIcon()) {
                                                                        ((ImageView) this.binding.titleText).setVisibility(View.INVISIBLE);
                                                                        ((ImageView) this.binding.rowCmyk).setVisibility(View.VISIBLE);
                                                                        ((CardView) this.binding.valueText).setCardBackgroundColor(0);
                                                                        // Glide loads getIcon() into rowCmyk asynchronously,
                                                                        // so the image can appear after onCreate has
                                                                        // returned.
                                                                        com.bumptech.glide.Glide.with(this.self).load(this.downloadTask.getIcon()).into((ImageView) this.binding.rowCmyk);
                                                                    } else {
                                                                        // Without a stored icon, file types 0 and 1 get a
                                                                        // preview loaded from the downloaded file's path
                                                                        // through TaskIconTarget. Every other type shows its
                                                                        // fixed icon resource on the task's own background
                                                                        // colour, with rowCmyk hidden.
                                                                        switch (this.downloadTask.getFileType()) {
                                                                            case 0:
                                                                            case 1:
                                                                                ((ImageView) this.binding.titleText).setVisibility(View.INVISIBLE);
                                                                                ((ImageView) this.binding.rowCmyk).setVisibility(View.VISIBLE);
                                                                                ((CardView) this.binding.valueText).setCardBackgroundColor(0);
                                                                                com.bumptech.glide.RequestBuilder pathRequest = com.bumptech.glide.Glide.with(this.self).load(this.downloadTask.getPath());
                                                                                pathRequest.into(new TaskIconTarget(this));
                                                                                break;
                                                                            default:
                                                                                ((CardView) this.binding.valueText).setCardBackgroundColor(this.downloadTask.getBackground_color());
                                                                                ((ImageView) this.binding.rowCmyk).setVisibility(View.INVISIBLE);
                                                                                ((ImageView) this.binding.titleText).setImageResource(this.downloadTask.getIcon_res());
                                                                                ((ImageView) this.binding.titleText).setVisibility(View.VISIBLE);
                                                                                break;
                                                                        }
                                                                    }
                                                                    this.binding.rowLightness.setText(this.downloadTask.getTitle());
                                                                    // For status 3 the size is read from the file
                                                                    // itself, and File.length returns 0 for a missing
                                                                    // file, so a vanished file shows as zero bytes.
                                                                    // Other statuses show the stored getSize value.
                                                                    if (this.downloadTask.getStatus() == 3) {
                                                                        ((TextView) this.binding.rowCopy).setText(FileSizeFormatter.formatSize(new File(this.downloadTask.getPath()).length()));
                                                                    } else {
                                                                        ((TextView) this.binding.rowCopy).setText(FileSizeFormatter.formatSize(this.downloadTask.getSize()));
                                                                    }
                                                                    this.binding.rowSaturation.setText(DateUtils.formatDate(this.downloadTask.getTime(), DateUtils.cnDateFormat));
                                                                    ((TextView) this.binding.previewImage).setText(this.downloadTask.getUrl());
                                                                    ((TextView) this.binding.rowRgb).setText(this.downloadTask.getPath());
                                                                    ((LinearLayout) this.binding.swatchImage).setOnClickListener(new TaskDetailsClickListener(this, 0));
                                                                    ((LinearLayout) this.binding.rowPreview).setOnClickListener(new TaskDetailsClickListener(this, 1));
                                                                }
                                                                // Runs even when no task was found, and in that case
                                                                // finishes the screen. The lines after it still run,
                                                                // so the receiver is registered and onDestroy has
                                                                // one to unregister.
                                                                updateButtons();
                                                                // Registered at runtime, so it is active only
                                                                // between here and the unregister call in onDestroy.
                                                                this.receiver = new ActionReceiver(this, 22);
                                                                IntentFilter ifr = StringUtils.createIntentFilter("queueFragment");
                                                                // TIRAMISU is the level that introduced the exported
                                                                // and not-exported flags for receivers registered at
                                                                // runtime, so registration goes through a separate
                                                                // path from there on.
                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                    CompatHelpers.registerActivityReceiver(this.self, this.receiver, ifr);
                                                                } else {
                                                                    this.self.registerReceiver(this.receiver, ifr);
                                                                }
                                                                ((Toolbar) this.binding.rowHex).setNavigationOnClickListener(new TaskDetailsClickListener(this, 6));
                                                                ((Toolbar) this.binding.rowHex).setOnMenuItemClickListener(new ListenerDispatcher(this, 19));
                                                                ((MaterialButton) this.binding.rowHue).setOnClickListener(new TaskDetailsClickListener(this, 7));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because the success path returns at the end of
        // the nested checks. missingId then holds the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so a later details screen opened without setting the
        // holder finds null rather than this task.
        TaskDetailsHolder.task = null;
        if (this.receiver != null) {
            // Pairs with the runtime registration in onCreate. Android throws
            // IllegalArgumentException when asked to unregister a receiver that is not registered.
            unregisterReceiver(this.receiver);
        }
    }
}
