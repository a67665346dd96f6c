/*
 * Shows the outcome of a text-recognition request. onCreate binds the layout, reads a JSON
 * response and an image URI from the launching intent, and turns each response item into a
 * RecognitionRecord kept in results. It also wires the toolbar and four action buttons to
 * ResultActionClickListener instances told apart by an int code, then hands the image to Glide
 * with an ImageLoadTarget. refreshImage redraws resultBitmap from sourceBitmap and does nothing
 * until sourceBitmap is set and results is non-empty. buildResultText joins the texts of the
 * chosen records, and onDestroy recycles both bitmaps.
 */
package com.elderex.toolbox.functions.textrecognition;

import app.report.ErrorReporter;

import views.ViewFinder;

import app.ThemedActivity;

import app.holders.BoundViews;

import app.tasks3.DispatchRunnable;
import app.tasks3.ImageLoadTarget;
import app.tasks3.RecognitionRecord;
import app.tasks3.ResultActionClickListener;

import app.util.AppUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.format.CountFormatter;

public class TextRecognitionResultActivity extends ThemedActivity {
    public static final int RECALCULATE_SELECTION = 0;
    public BoundViews binding;
    /**
     * Original image; refreshImage returns early while this is null, and onDestroy recycles it.
     */
    public Bitmap sourceBitmap;
    /**
     * Mutable copy built by refreshImage and shown in the loader view; each refresh recycles the
     * previous one before replacing it.
     */
    public Bitmap resultBitmap;
    /**
     * Filled once in onCreate in the order of the JSON data array; buildResultText reads each
     * record's selected flag and text, and refreshImage needs at least one entry.
     */
    public final ArrayList<RecognitionRecord> results = new ArrayList();

    /**
     * Code 0 is passed to the toolbar's ResultActionClickListener and to ImageLoadTarget, while
     * the four action buttons use 1 to 4.
     */
    public static final int DEFAULT_CODE = 0;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view has no parent; it becomes the content view only after every required
        // child has been found.
        View view = getLayoutInflater().inflate(2131558678, null, false);
        int missingId;
        // 查找布局中必需的视图，缺失时抛出异常
        missingView:
        {
            // Each lookup first stores its id in missingId, so breaking out of the labelled block
            // leaves the id of the view that failed, and the throw after the block reports its
            // resource name.
            missingId = 2131362023;
            // Checked for presence only; this view is not passed to BoundViews.
            if (ViewFinder.findChildViewById(view, 2131362023) == null) {
                break missingView;
            }
            missingId = 2131362061;
            MaterialButton tertiary = (MaterialButton) ViewFinder.findChildViewById(view, 2131362061);
            if (tertiary == null) {
                break missingView;
            }
            missingId = 2131362067;
            MaterialButton primary = (MaterialButton) ViewFinder.findChildViewById(view, 2131362067);
            if (primary == null) {
                break missingView;
            }
            missingId = 2131362091;
            MaterialButton holder = (MaterialButton) ViewFinder.findChildViewById(view, 2131362091);
            if (holder == null) {
                break missingView;
            }
            missingId = 2131362099;
            MaterialButton secondary = (MaterialButton) ViewFinder.findChildViewById(view, 2131362099);
            if (secondary == null) {
                break missingView;
            }
            missingId = 2131363020;
            // Checked for presence only, like the first lookup; it is not passed to BoundViews.
            if (ViewFinder.findChildViewById(view, 2131363020) == null) {
                break missingView;
            }
            missingId = 2131363024;
            ImageView loader = (ImageView) ViewFinder.findChildViewById(view, 2131363024);
            if (loader == null) {
                break missingView;
            }
            missingId = 2131363585;
            ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131363585);
            if (content == null) {
                break missingView;
            }
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar == null) {
                break missingView;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new BoundViews(root, tertiary, primary, holder, secondary, loader, content, toolbar, 21);
            setContentView(root);

            // Both bars are forced to black whatever the theme; only the darkness of their icons
            // follows darkMode.
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColorInt(Color.BLACK);
            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
            immersionBar.navigationBarColorInt(Color.BLACK);
            ErrorReporter.applyNavigationBar(immersionBar, !darkMode, 0.2f);

            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ResultActionClickListener(this, DEFAULT_CODE));

            // 获取传递的JSON数据和图片URI
            String jsonResponse = getIntent().getStringExtra("result_data");
            String imageUri = getIntent().getStringExtra("image_uri");

            // Both extras are required; if either is absent a toast is shown and the activity
            // finishes without binding the action buttons or loading the image.
            if (jsonResponse != null && imageUri != null) {
                try {
                    // 解析JSON
                    JSONObject json = new JSONObject(jsonResponse);
                    // Only status 200 fills results; any other status shows the msg field and
                    // leaves results empty. A missing key or wrongly typed value throws
                    // JSONException, which the catch below turns into a toast.
                    if (json.getInt("status") == 200) {
                        JSONArray dataArray = json.getJSONArray("data");

                        // An exception part-way through keeps the records already added, so
                        // results can hold only the first items of the data array.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject item = dataArray.getJSONObject(i);
                            String text = item.getString("text");
                            JSONArray position = item.getJSONArray("position");

                            // 解析坐标数据
                            ArrayList<Integer> points = new ArrayList<>();
                            // Each position entry is a point array whose first two ints are
                            // appended in turn, flattening the shape: [[10,20],[30,40]] becomes
                            // [10, 20, 30, 40].
                            for (int j = 0; j < position.length(); j++) {
                                JSONArray point = position.getJSONArray(j);
                                points.add(point.getInt(0));
                                points.add(point.getInt(1));
                            }

                            RecognitionRecord record = new RecognitionRecord(text, points);
                            results.add(record);
                        }
                    } else {
                        AppUtils.showFadingToast(self, "解析结果失败：" + json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showFadingToast(self, "解析结果失败：" + e.getMessage());
                }

                ((MaterialButton) binding.tertiary).setOnClickListener(new ResultActionClickListener(this, 1));
                ((MaterialButton) binding.holder).setOnClickListener(new ResultActionClickListener(this, 2));
                ((MaterialButton) binding.secondary).setOnClickListener(new ResultActionClickListener(this, 3));
                ((MaterialButton) binding.primary).setOnClickListener(new ResultActionClickListener(this, 4));

                // 加载图片并处理
                Uri uri = CountFormatter.parseUri(self, imageUri);

                // 使用 Glide 异步加载原图
                Glide.with(self)
                        .asBitmap()
                        .load(uri)
                        .placeholder(2131231902)
                        .into(new ImageLoadTarget(this, DEFAULT_CODE));
            } else {
                AppUtils.showFadingToast(self, "数据加载失败");
                // finish() only schedules the close; onCreate still runs on to the return below.
                finish();
            }
            // Normal exit; leaving the labelled block any other way means a required view was
            // missing.
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Two passes over results: the first only decides whether any record is selected, the second
     * appends the matching texts. With A selected, B not and C selected the result is A and C on
     * two lines; with none selected it is A, B and C; an empty list gives an empty string.
     */
    public final String buildResultText() {
        StringBuilder resultBuilder = new StringBuilder();
        boolean hasSelected = false;

        // 首先检查是否有选中项
        for (RecognitionRecord record : results) {
            // One selected record is enough to switch to selected-only output, so the scan stops
            // there.
            if (record.selected) {
                hasSelected = true;
                break;
            }
        }

        // 根据是否有选中项决定要处理的数据
        for (RecognitionRecord record : results) {
            if (!hasSelected || record.selected) {
                // The newline goes before every text except the first, so the result has no
                // trailing newline.
                if (resultBuilder.length() > 0) {
                    resultBuilder.append("\n");
                }
                resultBuilder.append(record.text);
            }
        }

        return  resultBuilder.toString();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory now rather than on collection; once sourceBitmap is
        // nulled, refreshImage stops at its first check.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        // Any later read of a binding field would throw NullPointerException.
        binding = null;
    }



    public static void refreshImage(TextRecognitionResultActivity activity) {
        // Until the image has loaded into sourceBitmap and results has at least one record, this
        // does nothing and leaves the loader view as it is.
        if (activity.sourceBitmap == null || activity.results.isEmpty()) {
            return;
        }

        // 清理旧的结果图像
        if (activity.resultBitmap != null && !activity.resultBitmap.isRecycled()) {
            // The old result is recycled before the field is reassigned, since no other reference
            // to it is kept here.
            activity.resultBitmap.recycle();
        }

        // The result matches the source size in ARGB_8888 at 4 bytes per pixel, so a 1000x800
        // source costs 3,200,000 bytes per refresh. createBitmap returns a mutable bitmap, which
        // the Canvas needs. Only the original is drawn before setImageBitmap, and the
        // DispatchRunnable posted to the loader view runs later on the UI thread, after the new
        // bitmap is set.
        int width = activity.sourceBitmap.getWidth();
        int height = activity.sourceBitmap.getHeight();

        // 创建新的可变Bitmap
        activity.resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 创建Canvas
        Canvas canvas = new Canvas(activity.resultBitmap);

        // 绘制原图
        canvas.drawBitmap(activity.sourceBitmap, 0, 0, null);

        // 更新UI
        ((ImageView) activity.binding.loader).setImageBitmap(activity.resultBitmap);

        ((ImageView) activity.binding.loader).post(new DispatchRunnable(activity, 0));
    }
}
