/*
 * Shows a pager of pictures passed in through the launching Intent and lets the user save the one
 * currently selected. onCreate inflates the layout, resolves every required child view into a
 * HomeScreenBinding, wires the toolbar and button listeners, then reads the "pos" and "list"
 * extras into startPosition, currentIndex and pictureList. savePicture reads currentIndex and
 * pictureList to pick a file path and hands it to a background thread. A permission request
 * launcher is registered during onCreate, and further setup is posted to the main handler so that
 * it runs after onCreate returns.
 */
package com.elderex.toolbox.browse.pictureBrowser;

import app.binding.HomeScreenBinding;

import app.ThemedActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.download_task;

import app.util.AppUtils;

import app.theme2.CommonUtils;

import app.ui.TaskRunnable;

import app.gallery.AvatarActivityCallback;

import app.gallery.AvatarClickListener;

import app.gallery.AvatarTaskRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class AvatarPicturesBrowseActivity extends ThemedActivity {
    public static final int INITIAL_ZERO = 0;
    /**
     * Entries are cast to download_task when read. It is null until onCreate reads the "list"
     * extra, and it stays null if that extra is absent.
     */
    public ArrayList pictureList;
    public ActivityResultLauncher activityLauncher;
    /**
     * Index into pictureList of the picture that savePicture acts on; onCreate sets it from
     * startPosition.
     */
    public int currentIndex = 0;
    public HomeScreenBinding binding;
    /**
     * Stays -1 until onCreate reads the "pos" extra, which defaults to 0 when it is absent.
     */
    public int startPosition = -1;
    public boolean toolbarShown = true;

    static {
        new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    }

    public AvatarPicturesBrowseActivity() {
        new Intent();
    }

    /**
     * Needs a non-empty pictureList and a currentIndex in 0..size-1; otherwise it shows a toast
     * and starts nothing. For example, with 3 pictures index 3 is rejected, while index 2 saves
     * the third picture's path.
     */
    public final void savePicture() {
        ArrayList pictures = this.pictureList;
        if (pictures == null || pictures.isEmpty()) {
            AppUtils.showFadingToast(this.self, "没有可保存的图片");
            return;
        }
        int i = this.currentIndex;
        if (i < 0 || i >= this.pictureList.size()) {
            AppUtils.showFadingToast(this.self, "没有可保存的图片");
            return;
        }
        String path = ((download_task) this.pictureList.get(this.currentIndex)).getPath();
        AppUtils.showFadingToast(this.self, "正在保存...");
        // The TaskRunnable is started on a new Thread, so the work on the path runs off the main
        // thread, after the toast above has been requested.
        new Thread(new TaskRunnable(26, this, path)).start();
    }

    /**
     * Bound to the main Looper, so runnables posted from onCreate run on the UI thread once the
     * current callback has finished.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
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
        // As an ARGB value, 0 is a fully transparent colour.
        barParams.statusBarColor = 0;
        immersionBar.navigationBarDarkIcon(false, 0.2F);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        View view = getLayoutInflater().inflate(2131558446, null, false);
        // id always holds the ID of the view being looked up next. If a lookup returns null,
        // control falls out of the nesting with that ID, and the exception below names the missing
        // view.
        int id = 2131362026;
        ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362026);
        if (bottomLayout != null) {
            id = 2131362086;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131362086);
            if (button != null) {
                id = 2131362531;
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
                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131364476) != null) {
                                    id = 2131364841;
                                    View optionsMenu = ViewBindings.findChildViewById(view, 2131364841);
                                    if (optionsMenu != null) {
                                        id = 2131364871;
                                        NoScrollViewPager pager = (NoScrollViewPager) ViewBindings.findChildViewById(view, 2131364871);
                                        if (pager != null) {
                                            // rootLayout is passed twice, once as the binding's
                                            // root and once as one of its child views.
                                            this.binding = new HomeScreenBinding(rootLayout, bottomLayout, button, divider, rootLayout, toolbar, optionsMenu, pager);
                                            // INVISIBLE hides the view but keeps its space in the
                                            // layout, unlike GONE.
                                            optionsMenu.setVisibility(View.INVISIBLE);
                                            setContentView((ConstraintLayout) this.binding.rootView);
                                            // registerForActivityResult has to run before the
                                            // activity is started, which is why it is called here
                                            // in onCreate.
                                            this.activityLauncher =
                                                    registerForActivityResult(
                                                            new ActivityResultContracts.RequestPermission(),
                                                            new AvatarActivityCallback(this)
                                                    );

                                            getIntent();

                                            ((Toolbar) this.binding.tagChip).setNavigationOnClickListener(new AvatarClickListener(this, 0));
                                            ((Toolbar) this.binding.tagChip).setOnMenuItemClickListener(new AvatarActivityCallback(this));
                                            ((MaterialButton) this.binding.actionButton).setOnClickListener(new AvatarClickListener(this, 1));

                                            this.startPosition = getIntent().getIntExtra("pos", 0);
                                            ArrayList pictures = (ArrayList) getIntent().getSerializableExtra("list");
                                            this.pictureList = pictures;
                                            // Without a list the screen stays open with only a
                                            // toast, and the title, currentIndex and posted
                                            // runnable are all skipped.
                                            if (pictures == null) {
                                                AppUtils.showFadingToast(this.self, "数据出错");
                                                return;
                                            }
                                            ((Toolbar) this.binding.tagChip).setTitle((this.startPosition + 1) + "/" + this.pictureList.size());
                                            // With pos 2 and a 10-item list, the title above reads
                                            // "3/10" and currentIndex becomes 2.
                                            int i = this.startPosition;
                                            this.currentIndex = i;

                                            // Posted rather than run directly, so it runs after
                                            // onCreate returns and the content view is in place.
                                            mainHandler.post(new AvatarTaskRunnable(this, 3));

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
            }
        }
        // Reached only when one of the required view lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled. It finishes the activity on key release and returns true
        // to mark the event consumed, while other keys return false without calling super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        finish();
        return true;
    }
}
