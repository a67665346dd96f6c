/*
 * Shows a pager of downloaded pictures passed in through the launching Intent, with a toolbar
 * title that tracks the current picture and actions that delete it or slide two bound views out of
 * the way. onCreate resolves the required child views into a TypeDeserializer binding, wires the
 * toolbar listeners, reads the "pos" and "list" extras and posts further setup to the handler.
 * deletePicture uses currentIndex to notify two broadcast actions and drop matching database rows,
 * and optionally the files. It then shrinks pictureList and refreshes the adapter, the index and
 * the title through updateTitle. toggleToolbar flips toolbarShown and animates two bound views
 * together.
 */
package com.elderex.toolbox.browse.pictureBrowser;

import app.dialog.DialogClickListener;

import app.tasks3.DispatchRunnable;

import app.gallery.BrowsePagerAdapter;

import app.ThemedActivity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.media.session.UiHelpers;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.entity.download_task;

import app.util.AppUtils;

import app.theme2.CommonUtils;

import app.typeloader.TypeDeserializer;

import app.download.ui.ClickDispatcher;

import app.download.DownloadListener2;

import app.format.FileSizeFormatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class galleryPicturesBrowseActivity extends ThemedActivity {
    public static final int INITIAL_ZERO = 0;
    /**
     * Entries are read as download_task. deletePicture removes from this list in place, and
     * emptying it finishes the activity.
     */
    public ArrayList pictureList;
    /**
     * deletePicture notifies it after each removal so that the pager reflects the shorter list.
     */
    public BrowsePagerAdapter adapter;
    /**
     * Index into pictureList of the current picture, used by updateTitle and deletePicture; after
     * a delete it is re-read from the pager's current item.
     */
    public int currentIndex = 0;
    public TypeDeserializer binding;
    public int startPosition = -1;

    /**
     * Flipped by toggleToolbar, which picks the slide direction from the value it had before the
     * flip.
     */
    public boolean toolbarShown = true;

    static {
        new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    }

    public galleryPicturesBrowseActivity() {
        new DownloadListener2(this);
        new Intent();
    }

    /**
     * Requires a non-empty pictureList and a valid currentIndex, because each step reads the entry
     * at currentIndex. The same path is sent with action 11 under both the "queueFragment" and
     * "finishedFragment" actions before any row or file is removed. Files are deleted only when
     * deleteFile is true, once per matching row, using that row's own path.
     */
    public static void deletePicture(galleryPicturesBrowseActivity activity, boolean deleteFile) {
        Intent intent = new Intent();
        intent.putExtra("action", 11);
        intent.putExtra("url", ((download_task) activity.pictureList.get(activity.currentIndex)).getPath());
        intent.setAction("queueFragment");
        activity.sendBroadcast(intent);
        Intent finishedIntent = new Intent();
        finishedIntent.putExtra("action", 11);
        finishedIntent.putExtra("url", ((download_task) activity.pictureList.get(activity.currentIndex)).getPath());
        finishedIntent.setAction("finishedFragment");
        activity.sendBroadcast(finishedIntent);
        // Every stored row whose path equals the picture's path is removed, so duplicates all go.
        List<downloadTask> downloadTasks = LitePal.where("path = ?", ((download_task) activity.pictureList.get(activity.currentIndex)).getPath()).find(downloadTask.class);
        for (downloadTask downloadTask : downloadTasks) {
            downloadTask.delete();
            if (deleteFile) {
                new File(downloadTask.getPath()).delete();
            }
        }
        // The in-memory entry is removed only after every read of its path above is done.
        activity.pictureList.remove(activity.currentIndex);
        // Deleting the last picture closes the screen. Otherwise, for example deleting index 2 of
        // 3 leaves 2 entries, and currentIndex is taken from the pager after the adapter refresh,
        // so it follows the item the pager now shows rather than the removed index.
        if (activity.pictureList.size() == 0) {
            activity.finish();
        } else {
            activity.adapter.notifyDataSetChanged();
            activity.currentIndex = ((NoScrollViewPager) activity.binding.cache).getCurrentItem();
            activity.updateTitle();
        }
    }

    /**
     * With one picture, the title is that picture's title and the subtitle is its file size from
     * FileSizeFormatter; File.length() gives 0 for a missing file. With more, the title shows
     * position over count (currentIndex 0 of 4 shows "1/4"), and the subtitle is the picture's
     * title.
     */
    public final void updateTitle() {
        if (this.pictureList.size() == 1) {
            ((Toolbar) this.binding.holder).setTitle(((download_task) this.pictureList.get(this.currentIndex)).getTitle());
            ((Toolbar) this.binding.holder).setSubtitle(FileSizeFormatter.format(new File(((download_task) this.pictureList.get(this.currentIndex)).getPath()).length()));
            return;
        }
        ((Toolbar) this.binding.holder).setTitle((this.currentIndex + 1) + "/" + this.pictureList.size());
        ((Toolbar) this.binding.holder).setSubtitle(((download_task) this.pictureList.get(this.currentIndex)).getTitle());
    }

    /**
     * new Handler() takes the Looper of the thread that constructs the activity.
     */
    public final Handler mainHandler = new Handler();

    public final HashMap<Integer, Boolean> tagMap = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bar settings are written into the BarParams and the builder first, and init() applies
        // them, so init() must stay last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        int color = CommonUtils.resolveIntAttr(this, R.attr.bgColor, -1);
        BarParams barParams = immersionBar.getBarParams();
        barParams.navigationBarColor = color;
        barParams.statusBarColor = 0;
        immersionBar.navigationBarDarkIcon(false, 0.2F);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        View view = getLayoutInflater().inflate(2131558535, null, false);
        // id always holds the ID of the view being looked up next, so a failed lookup falls out of
        // the nesting and the exception below names that view.
        int id = 2131362531;
        View divider = ViewBindings.findChildViewById(view, 2131362531);
        if (divider != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = 2131363694;
            if ((ProgressBar) ViewBindings.findChildViewById(view, 2131363694) != null) {
                id = 2131363945;
                if ((RecyclerView) ViewBindings.findChildViewById(view, 2131363945) != null) {
                    id = 2131364468;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131364468);
                    if (toolbar != null) {
                        id = 2131364476;
                        ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131364476);
                        if (bottomLayout != null) {
                            id = 2131364841;
                            View optionsMenu = ViewBindings.findChildViewById(view, 2131364841);
                            if (optionsMenu != null) {
                                id = 2131364871;
                                NoScrollViewPager pager = (NoScrollViewPager) ViewBindings.findChildViewById(view, 2131364871);
                                if (pager != null) {
                                    // rootLayout fills two slots: primary becomes the content
                                    // view, holder is used as the toolbar and cache is used as the
                                    // pager.
                                    this.binding = new TypeDeserializer(rootLayout, divider, rootLayout, toolbar, bottomLayout, optionsMenu, pager, 9);
                                    // INVISIBLE hides the view but keeps its space in the layout,
                                    // unlike GONE.
                                    optionsMenu.setVisibility(View.INVISIBLE);
                                    setContentView((ConstraintLayout) this.binding.primary);
                                    getIntent();

                                    ((Toolbar) this.binding.holder).setOnMenuItemClickListener(new DialogClickListener(this, 25));
                                    ((Toolbar) binding.holder).setNavigationOnClickListener(new ClickDispatcher(this, 6));

                                    this.startPosition = getIntent().getIntExtra("pos", 0);
                                    ArrayList arrayList = (ArrayList) getIntent().getSerializableExtra("list");
                                    this.pictureList = arrayList;
                                    // Without a list only a toast is shown, and currentIndex, the
                                    // posted runnable and the menu item change are all skipped.
                                    if (arrayList == null) {
                                        AppUtils.showFadingToast(this.self, "数据出错");
                                        return;
                                    }

                                    // currentIndex starts at the "pos" extra, so pos 4 makes the
                                    // fifth picture current.
                                    int i = this.startPosition;
                                    this.currentIndex = i;

                                    // Posted so that it runs after onCreate returns, while the
                                    // disMiss menu item below is made visible straight away.
                                    mainHandler.post(new DispatchRunnable(this, 13));
                                    ((Toolbar) this.binding.holder).getMenu().findItem(R.id.disMiss).setVisible(true);

                                    // An empty VM policy lets file URIs be handed to other apps
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required view lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled. It finishes the activity on key release and returns true,
        // while other keys return false without calling super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        finish();
        return true;
    }


    /**
     * Flips toolbarShown first. When becoming shown, both views move down from their current y by
     * UiHelpers.dpToPx(activity, 100f); when becoming hidden, they move up by it. The same 250 ms duration
     * and interpolator keep the two views moving together.
     */
    public static void toggleToolbar(galleryPicturesBrowseActivity activity) {
        ObjectAnimator hideAnim;
        boolean wasShown = activity.toolbarShown;
        activity.toolbarShown = !wasShown;
        // The direction depends on the state before toggling
        if (!wasShown) {
            View secondary = (View) activity.binding.secondary;
            hideAnim = ObjectAnimator.ofFloat(secondary, "y", secondary.getY(), ((View) activity.binding.secondary).getY() + UiHelpers.dpToPx(activity, 100.0f));
            hideAnim.setDuration(250L);
            hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            hideAnim.start();
            View loader = (ConstraintLayout) activity.binding.loader;
            hideAnim = ObjectAnimator.ofFloat(loader, "y", loader.getY(), ((ConstraintLayout) activity.binding.loader).getY() + UiHelpers.dpToPx(activity, 100.0f));
            hideAnim.setDuration(250L);
            hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            hideAnim.start();
        } else {
            View secondary = (View) activity.binding.secondary;
            // Each animation starts from the view's current y. If d is 100 dp in pixels, hiding
            // moves a view at 300 px to 300 - d, and a later show moves it back to 300.
            hideAnim = ObjectAnimator.ofFloat(secondary, "y", secondary.getY(), ((View) activity.binding.secondary).getY() - UiHelpers.dpToPx(activity, 100.0f));
            hideAnim.setDuration(250L);
            hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            hideAnim.start();
            View loader = (ConstraintLayout) activity.binding.loader;
            hideAnim = ObjectAnimator.ofFloat(loader, "y", loader.getY(), ((ConstraintLayout) activity.binding.loader).getY() - UiHelpers.dpToPx(activity, 100.0f));
            hideAnim.setDuration(250L);
            hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            hideAnim.start();
        }
    }
}
