/*
 * Lets the user apply one of a fixed list of GPU color filters to an image and save the result.
 * onCreate binds the layout views, clears the bitmap held by the shared DialogManager, fills
 * filterItems and hands that same list to a horizontal RecyclerView adapter. Toolbar and list
 * clicks go to ImageFilterMenuListener instances, and navigation and empty-state clicks go to
 * ImageFilterClickListener instances; each is built with this activity. showImagePreview switches
 * between the empty state and the image-plus-list view, and saveFilteredImage writes whatever
 * bitmap filterProcessor.quaternary holds. onDestroy repeats the processor reset and drops the
 * binding.
 */
package com.elderex.toolbox.functions.imagefilter;

import app.runner.TaskDispatcher;

import app.ranking.RankAdapter;

import app.download2.DownloadSession;

import app.preview.ImagePreviewRunnable;

import app.ThemedActivity;

import app.ui3.DialogManager;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import app.render.FilterRenderer;
import app.render.SaveImageTask;

import app.text.StringUtils;

import views.ViewFinder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.gyf.immersionbar.ImmersionBar;

import app.imagefilter.ImageFilterMenuListener;
import app.imagefilter.FilterItem;
import app.imagefilter.ImageFilterClickListener;

import java.util.ArrayList;

public class ImageFilterActivity extends ThemedActivity {
    public static final int defaultIndex = 0;
    /**
     * Holds the inflated views from onCreate until onDestroy sets it to null, so any view code
     * must run inside that window.
     */
    public DownloadSession binding;
    public Uri imageUri;
    public DialogManager filterProcessor;
    public RankAdapter filterAdapter;
    public final ArrayList<FilterItem> filterItems = new ArrayList<>();
    public int selectedIndex = 0;
    public int currentIndex;
    public ActivityResultLauncher pickImageLauncher;


    /**
     * With show true, binding.owner is hidden and the image and filter list are shown; false does
     * the reverse. The two toolbar menu items follow show, so they are visible only while an image
     * is displayed.
     */
    public static void showImagePreview(ImageFilterActivity activity, boolean show) {
        // 切换布局显示
        ((LinearLayout) activity.binding.owner).setVisibility(show ? View.GONE : View.VISIBLE);
        ((ImageView) activity.binding.list).setVisibility(show ? View.VISIBLE : View.GONE);
        ((RecyclerView) activity.binding.state).setVisibility(show ? View.VISIBLE : View.GONE);

        // Sizing is only done when showing, and it is posted to the image view's queue so it runs
        // after the visibility change has been laid out.
        if (show) {
            // 最大显示尺寸：屏幕宽度与70%的屏幕高度
            int maxWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // Truncated to int, so on a 1080x2400 screen the bound is 1080 wide and 1680 high.
            int maxHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.7f);


            // 在布局完成后执行
            ((ImageView) activity.binding.list).post(
                    new ImagePreviewRunnable(activity, maxWidth, maxHeight, 2)
            );
        }

        // 更新菜单项可见性
        StringUtils.setMenuVisible((MaterialToolbar) activity.binding.view, 2131361898, show);
        StringUtils.setMenuVisible((MaterialToolbar) activity.binding.view, 2131361856, show);
    }

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    /**
     * The name carries the current millisecond time, so saves go to distinct files unless two
     * happen in the same millisecond. The bitmap is read from filterProcessor.quaternary, which
     * onCreate and onDestroy set to null, so one must be stored there before this runs.
     */
    public final void saveFilteredImage() {
        String filename = "filtered_" + System.currentTimeMillis() + ".jpg";
        new SaveImageTask(filterProcessor, (Bitmap) filterProcessor.quaternary, filename,
                new ImageFilterMenuListener(this)).execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // top view must be one.
        View root = getLayoutInflater().inflate(2131558560, null, false);
        // missingId is set to each id just before its lookup, so when a lookup returns null the
        // exception below names that view; a missing image view, for example, leaves missingId at
        // the image view's id.
        int missingId = 2131362696;
        LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362696);
        if (emptyLayout != null) {
            missingId = 2131362843;
            RecyclerView filterList = (RecyclerView) ViewFinder.findChildViewById(root, 2131362843);
            if (filterList != null) {
                missingId = 2131363024;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(root, 2131363024);
                if (imageView != null) {
                    missingId = 2131363694;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363694);
                    if (progressBar != null) {
                        missingId = 2131364469;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                        if (toolbar != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            // Reached only when all five lookups succeeded.
                            binding = new DownloadSession(rootLayout, emptyLayout, filterList, imageView,
                                    progressBar, toolbar);
                            // The launcher registration that follows must stay in onCreate,
                            // because registerForActivityResult may only be called before the
                            // activity is started.
                            setContentView(rootLayout);

                            // 初始化ActivityResultLauncher
                            pickImageLauncher = registerForActivityResult(
                                    new ActivityResultContracts.RequestPermission(),
                                    new ImageFilterMenuListener(this)
                            );

                            // 沉浸式状态栏
                            ImmersionBar immersionBar = ImmersionBar.with(this);
                            // Both bar colors are written into the params before init(), which is
                            // the call that applies them.
                            com.gyf.immersionbar.BarParams barParams = immersionBar.getBarParams();
                            barParams.statusBarColor = Color.BLACK;
                            barParams.navigationBarColor = Color.BLACK;
                            immersionBar.init();

                            // 初始化图片处理器
                            filterProcessor = new DialogManager(this);
                            // The renderer in filterProcessor.secondary gets a TaskDispatcher
                            // built with 4 and the stored bitmap is dropped; onDestroy runs the
                            // same pair. initFilterItems has to finish before the adapter is
                            // built, because the adapter receives filterItems itself.
                            FilterRenderer renderer = (FilterRenderer) filterProcessor.secondary;
                            renderer.post(new TaskDispatcher(renderer, 4));
                            filterProcessor.quaternary = null;

                            // 初始化滤镜列表
                            initFilterItems();

                            // 设置监听器
                            setupListeners();

                            // 初始化RecyclerView
                            filterAdapter = new RankAdapter(filterItems, new ImageFilterMenuListener(this));
                            ((RecyclerView) binding.state).setLayoutManager(
                                    new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                            );
                            ((RecyclerView) binding.state).setAdapter(filterAdapter);

                            // 初始状态下隐藏菜单项
                            StringUtils.setMenuVisible((MaterialToolbar) binding.view, 2131361898, false);
                            StringUtils.setMenuVisible((MaterialToolbar) binding.view, 2131361856, false);
                            // Returning here skips the exception, which is reached only when a
                            // lookup came back null.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id that failed.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // filterProcessor is assigned only after every view lookup succeeds, so it can still be
        // null here.
        if (filterProcessor != null) {
            // 清空处理器中的图片
            FilterRenderer renderer = (FilterRenderer) filterProcessor.secondary;
            renderer.post(new TaskDispatcher(renderer, 4));
            filterProcessor.quaternary = null;
        }
        // Cleared after super.onDestroy; anything that reads binding afterwards, such as
        // showImagePreview, would fail.
        binding = null;
    }

    /**
     * The list is cleared first, so repeated calls do not duplicate entries. Add order sets each
     * filter's position, and index 0 is the plain GPUImageFilter, which matches the selectedIndex
     * default of 0. Each matrix is 16 values, written as four rows of four, and every one ends
     * with the row 0, 0, 0, 1.
     */
    private void initFilterItems() {
        filterItems.clear();

        // 原色
        filterItems.add(new FilterItem("原图", new GPUImageFilter()));

        // Fuji Pro400H 滤镜
        GPUImageColorMatrixFilter fuji400H = new GPUImageColorMatrixFilter(
                1.0f, new float[]{
                1.35f, -0.15f, -0.20f, 0.05f,
                -0.10f, 1.25f, -0.15f, 0.00f,
                -0.15f, -0.10f, 1.40f, -0.02f,
                0.00f, 0.00f, 0.00f, 1.00f
        });
        // In each matrix, every written row of four holds one output channel's weights for input
        // red, green, blue and alpha. The 0.05 ending the first row adds 5% of alpha to red, so an
        // opaque black pixel leaves this filter with red 0.05.
        filterItems.add(new FilterItem("Fuji Pro400H", fuji400H));

        // Fuji 全能400
        GPUImageColorMatrixFilter fujiAllAround = new GPUImageColorMatrixFilter(
                1.1f, new float[]{
                1.20f, 0.10f, -0.30f, 0.00f,
                -0.05f, 1.30f, -0.25f, 0.00f,
                -0.20f, 0.15f, 1.25f, 0.00f,
                0.00f, 0.00f, 0.00f, 1.00f
        });
        // The first constructor argument is the library's intensity: output is intensity times the
        // matrix result plus (1 − intensity) times the original. So 1.0 gives the plain matrix
        // result, and 1.1 here pushes 10% past it.
        filterItems.add(new FilterItem("Fuji 全能400", fujiAllAround));

        // Fuji C200
        GPUImageColorMatrixFilter fujiC200 = new GPUImageColorMatrixFilter(
                0.95f, new float[]{
                0.90f, 0.05f, 0.05f, 0.00f,
                -0.10f, 1.10f, 0.00f, 0.00f,
                -0.15f, 0.20f, 1.05f, 0.00f,
                0.00f, 0.00f, 0.00f, 1.00f
        });
        // At 0.95 the original keeps a 5% share: a channel the matrix takes from 0.5 to 0.6 ends
        // at 0.95·0.6 + 0.05·0.5 = 0.595.
        filterItems.add(new FilterItem("Fuji C200", fujiC200));

        // Fuji 业务400
        GPUImageColorMatrixFilter fujiBusiness = new GPUImageColorMatrixFilter(
                1.05f, new float[]{
                1.10f, -0.05f, -0.05f, 0.00f,
                -0.05f, 1.15f, -0.10f, 0.00f,
                -0.10f, -0.05f, 1.15f, 0.00f,
                0.00f, 0.00f, 0.00f, 1.00f
        });
        filterItems.add(new FilterItem("Fuji 业务400", fujiBusiness));

        // NC1 - NC2
        for (int i = 0; i < 2; i++) {
            // Names come from the loop index: i = 0 gives NC1 with the case 0 matrix, and i = 1
            // gives NC2 through default. Both use intensity 1.0 and land at positions 5 and 6.
            String name = "NC" + (i + 1);
            float[] matrix;

            switch (i) {
                case 0: // NC1
                    matrix = new float[]{
                            1.25f, -0.10f, -0.15f, 0.00f,
                            -0.10f, 1.20f, -0.10f, 0.00f,
                            -0.15f, -0.10f, 1.35f, 0.00f,
                            0.00f, 0.00f, 0.00f, 1.00f
                    };
                    break;
                default: // NC2
                    matrix = new float[]{
                            1.3f, -0.15f, -0.20f, 0.05f,
                            -0.10f, 1.25f, -0.15f, 0.0f,
                            -0.20f, -0.10f, 1.40f, 0.0f,
                            0.0f, 0.0f, 0.0f, 1.0f
                    };
            }

            GPUImageColorMatrixFilter colorFilter = new GPUImageColorMatrixFilter(1.0f, matrix);
            filterItems.add(new FilterItem(name, colorFilter));
        }

        // 夕阳
        GPUImageColorMatrixFilter sunset = new GPUImageColorMatrixFilter(
                1.2f, new float[]{
                1.5f, 0.3f, 0.0f, 0.0f,
                0.2f, 1.2f, 0.1f, 0.0f,
                0.0f, 0.0f, 0.8f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        });
        filterItems.add(new FilterItem("夕阳", sunset));

        // 蓝调时刻
        GPUImageColorMatrixFilter blueHour = new GPUImageColorMatrixFilter(
                0.9f, new float[]{
                0.8f, -0.1f, 0.3f, 0.0f,
                -0.15f, 1.05f, 0.1f, 0.0f,
                0.2f, 0.15f, 1.3f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        });
        filterItems.add(new FilterItem("蓝调时刻", blueHour));

        // 柯达风光100
        GPUImageColorMatrixFilter kodakLandscape = new GPUImageColorMatrixFilter(
                1.1f, new float[]{
                1.15f, 0.05f, -0.1f, 0.0f,
                -0.05f, 1.20f, -0.15f, 0.0f,
                -0.10f, -0.05f, 1.25f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        });
        filterItems.add(new FilterItem("柯达风光100", kodakLandscape));

        // 阿宝色
        GPUImageColorMatrixFilter aBao = new GPUImageColorMatrixFilter(
                1.5f, new float[]{
                0.2f, 0.9f, 0.0f, 0.0f,
                0.5f, 0.5f, 0.0f, 0.0f,
                0.1f, 0.1f, 0.8f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        });
        // With intensity 1.5 the original is subtracted at half weight. Pure red (1, 0, 0) maps
        // through the matrix to (0.2, 0.5, 0.1), then to (0.3 − 0.5, 0.75, 0.15), and the negative
        // red is clamped to 0 when written. This is the last entry, index 10, making eleven
        // filters.
        filterItems.add(new FilterItem("阿宝色", aBao));

    }

    /**
     * Needs binding already set. Navigation and empty-state clicks share ImageFilterClickListener
     * and are told apart by the int passed in (1 and 0), while menu items go to an
     * ImageFilterMenuListener.
     */
    private void setupListeners() {
        // 返回按钮
        ((MaterialToolbar) binding.view).setNavigationOnClickListener(new ImageFilterClickListener(this, 1));

        // 添加菜单项点击监听
        ((MaterialToolbar) binding.view).setOnMenuItemClickListener(new ImageFilterMenuListener(this));

        // 空状态按钮
        ((LinearLayout) binding.owner).setOnClickListener(new ImageFilterClickListener(this, 0));
    }


}
