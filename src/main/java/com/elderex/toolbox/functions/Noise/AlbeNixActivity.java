/*
 * Shows a noise meter screen. It inflates the layout, checks that each required view exists, wraps
 * those views in a DialogManager and styles the RippleView inside it. Recording state lives in the
 * public audioRecord and recording fields. The work is handed to AlbeNixTask instances: one is
 * posted 300 ms after onCreate, and stopRecording runs another on the UI thread. onDestroy calls
 * stopRecording, which also releases the recorder, and updateColor maps a decibel value to the
 * ripple colour.
 */
package com.elderex.toolbox.functions.Noise;

import views.ViewFinder;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.graphics.Color;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;

import albenix.FinishActivityClickListener;

import albenix.AlbeNixTask;

public class AlbeNixActivity extends ThemedActivity {

    /**
     * Computed once, when the class loads, for an 8000 Hz sample rate. The platform returns a
     * negative value when it does not support the parameters.
     */
    public static final int minBufferSize = AudioRecord.getMinBufferSize(8000, 1, 2);

    public AudioRecord audioRecord;
    public boolean recording;

    public int lastLevel = 0;
    public final int refreshIntervalSec = 5;
    public int minDb = 40;
    public int noiseFloor = 30;

    public final Object lock = new Object();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public DialogManager binding;

    /* Section：生命周期方法 */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(
                /* Section：布局文件 */
                R.layout.activity_noise_meter, null, false);
        // missingId is set to each id just before that id is looked up, so a null lookup makes the
        // exception below name exactly that view. The first lookup only checks that the view
        // exists; the view is not kept.
        int missingId = 2131362584;
        if ((TextView) ViewFinder.findChildViewById(view, 2131362584) != null) {
            missingId = 2131362585;
            TextView labelView = (TextView) ViewFinder.findChildViewById(view, 2131362585);
            if (labelView != null) {
                missingId = 2131363521;
                TextView levelView = (TextView) ViewFinder.findChildViewById(view, 2131363521);
                if (levelView != null) {
                    missingId = 2131364011;
                    RippleView rippleView = (RippleView) ViewFinder.findChildViewById(view, 2131364011);
                    if (rippleView != null) {
                        missingId = 2131364469;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                        if (toolbar != null) {
                            ConstraintLayout rootView = (ConstraintLayout) view;
                            binding = new DialogManager(rootView, labelView, levelView, rippleView, toolbar, 11);
                            setContentView(rootView);

                            /* Section：视图控件根据Id绑定 */
                            // 获取 MaterialToolbar 视图并设置返回按钮点击事件
                            ((MaterialToolbar) binding.quaternary).setNavigationOnClickListener(
                                    new FinishActivityClickListener(this, 0));
                            // 获取 MaterialToolbar 视图并设置返回按钮点击事件
                            ((MaterialToolbar) binding.quaternary).setNavigationOnClickListener(
                                    new FinishActivityClickListener(this, 1));
                            /* Section：视图控件根据Id绑定 */

                            ((RippleView) binding.secondary).setRippleAlpha(true);
                            ((RippleView) binding.secondary).setRippleFill(true);
                            // Starts the ripple in the lowest colour band, because 0 is below the
                            // 50 threshold in updateColor.
                            updateColor(0);
                            // AlbeNixTask(this, 1) runs on the main looper 300 ms after
                            // onCreate, not during it.
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new AlbeNixTask(this, 1), 300);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName turns the
        // numeric id into a readable resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopRecording();
    }

    public final void stopRecording() {
        recording = false;
        runOnUiThread(new AlbeNixTask(this, 0));

        if (audioRecord != null) {
            try {
                // stop() runs only on an initialized recorder that is recording, because
                // AudioRecord throws IllegalStateException otherwise. release() runs in either
                // case.
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED &&
                        audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The field is nulled in finally, even after an exception, so a later call, such
                // as onDestroy after an earlier stop, skips this block.
                audioRecord = null;
            }
        }
    }

    /**
     * Values below 50 get the first colour, 50 to 79 the second and 80 or more the third. For
     * example, 65 falls in the middle branch and sets #FF9800.
     */
    public final void updateColor(int db) {
        int color;
        if (db < 50) color = Color.parseColor("#4CAF50");
        else if (db < 80) color = Color.parseColor("#FF9800");
        else color = Color.parseColor("#F44336");

        ((RippleView) binding.secondary).setRippleColor(color);
    }
}
