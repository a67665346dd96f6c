package app.heartrate;

import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.SystemClock;
import android.os.Vibrator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.toolbox.functions.heartrate.HeartRateRecord;
import com.elderex.toolbox.functions.heartrate.HeartResultActivity;
import com.elderex.toolbox.functions.heartrate.heartActivity;

import complex.Complex;

import signal.AlipayConfig;

import java.util.ArrayList;
import java.util.Iterator;
import android.view.View;

/**
 * Estimates pulse from camera preview brightness. It collects 128 per-frame averages, runs an FFT
 * and converts the strongest bin to beats per minute. Three accepted readings produce a saved
 * record and open HeartResultActivity.
 */
public final class HeartRatePreviewCallback implements Camera.PreviewCallback {
    public final heartActivity activity;
    public final int capacity;
    public int frameCount = 0;
    public final ArrayList bpmHistory = new ArrayList();
    public long startTime = 0;
    /**
     * Sized to match capacity (128); change both together.
     */
    public final Complex[] samples = new Complex[128];
    public int[] pixels = null;

    public HeartRatePreviewCallback(heartActivity heartactivity) {
        new Matrix().postRotate(90.0f);
        capacity = 128;
        this.activity = heartactivity;
    }

    @Override
    public final void onPreviewFrame(byte[] bArr, Camera camera) {
        if (camera == null || bArr == null) {
            return;
        }
        heartActivity heartactivity = this.activity;
        if (heartactivity.measuring) {
            try {
                int i = camera.getParameters().getPreviewSize().width;
                int i2 = camera.getParameters().getPreviewSize().height;
                if (pixels == null) {
                    pixels = new int[i * i2];
                }
                // Average brightness of the luminance plane
                float f = 0.0f;
                // Only the first width*height bytes are summed, which in the default NV21 preview
                // format is the Y (luminance) plane; the chroma bytes follow it.
                int i3 = i * i2;
                for (int i4 = 0; i4 < i3; i4++) {
                    f += bArr[i4] & 255;
                }
                float f2 = f / i3;
                // Re-checked so that a frame finishing after measuring turns false adds no sample.
                if (!heartactivity.measuring) {
                    return;
                }
                heartactivity.pendingSamples.add(Float.valueOf(f2));
                heartactivity.adapter.notifyDataSetChanged();
                heartActivity.addChartValue(heartactivity, f2);
                int i5 = frameCount;
                int i6 = capacity;
                // Frames beyond capacity are not stored. startTime is taken at the first sample of
                // each 128-frame window.
                if (i5 < i6) {
                    samples[i5] = new Complex(f2, 0.0d);
                    if (i5 == 0) {
                        startTime = SystemClock.uptimeMillis();
                    }
                    frameCount++;
                }
                if (frameCount != i6) {
                    return;
                }
                // Effective frame rate over the window. Example: 128 frames in 4267 ms gives
                // 1000/(4267/128) ≈ 30 fps.
                double uptimeMillis = SystemClock.uptimeMillis() - startTime;
                double d = 1000.0d / (uptimeMillis / i6);
                // Strongest frequency bin below the Nyquist limit gives the pulse rate
                Complex[] complexArr = AlipayConfig.fft(samples);
                // Starts at bin 1 so the constant brightness level in bin 0 can never win.
                double hypot = Math.hypot(complexArr[1].real, complexArr[1].imaginary);
                int i7 = 1;
                for (int i8 = 2; i8 < complexArr.length / 2; i8++) {
                    double hypot2 = Math.hypot(complexArr[i8].real, complexArr[i8].imaginary);
                    if (hypot2 > hypot) {
                        i7 = i8;
                        hypot = hypot2;
                    }
                }
                // Converts the bin to BPM as bin*fps/128 Hz, times 60. Example: bin 5 at 30 fps
                // gives 1.17 Hz, about 70 bpm.
                int i9 = (int) (((i7 * d) / i6) * 60.0d);
                // Readings outside 40..200 bpm are dropped and the hint is shown again. In both
                // cases a fresh window starts.
                if (i9 >= 40 && i9 <= 200) {
                    ((TextView) heartactivity.binding.titleText).setText(i9 + "次/分");
                    ((LinearLayout) heartactivity.binding.toolbar).setVisibility(View.INVISIBLE);
                    ((LinearLayout) heartactivity.binding.rootView).setVisibility(View.VISIBLE);
                    Vibrator vibrator = heartactivity.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        heartactivity.vibrator.vibrate(100L);
                    }
                    bpmHistory.add(Integer.valueOf(i9));
                    heartactivity.updateRemainingCount();
                    if (bpmHistory.size() >= 3) {
                        // Drop the reading farthest from the mean and average the rest
                        Iterator it = bpmHistory.iterator();
                        int i10 = 0;
                        while (it.hasNext()) {
                            i10 += ((Integer) it.next()).intValue();
                        }
                        // Integer mean. Example: readings 70, 72 and 90 sum to 232 with mean 77.
                        // 90 is farthest (13), so the record is (232-90)/2 = 71.
                        int size = i10 / bpmHistory.size();
                        int abs = Math.abs(((Integer) bpmHistory.get(0)).intValue() - size);
                        int i11 = 0;
                        // On a tie, the earlier index is kept.
                        for (int i12 = 1; i12 < bpmHistory.size(); i12++) {
                            int abs2 = Math.abs(((Integer) bpmHistory.get(i12)).intValue() - size);
                            if (abs2 > abs) {
                                i11 = i12;
                                abs = abs2;
                            }
                        }
                        int size2 = (i10 - ((Integer) bpmHistory.get(i11)).intValue()) / (bpmHistory.size() - 1);
                        HeartRateRecord heartRateRecord = new HeartRateRecord(size2, 0);
                        heartRateRecord.save();
                        heartactivity.records.add(0, heartRateRecord);
                        heartactivity.adapter.notifyDataSetChanged();
                        ((RecyclerView) heartactivity.binding.heartRateText).scrollToPosition(0);
                        ((AppBarLayout) heartactivity.binding.collapsingToolbar).setExpanded(true);
                        // Capture is stopped before the result screen opens with the averaged
                        // value.
                        heartactivity.stopCapture();
                        Intent intent = new Intent(heartactivity, HeartResultActivity.class);
                        intent.putExtra("heartRate", size2);
                        heartactivity.startActivity(intent);
                        return;
                    }
                    frameCount = 0;
                    return;
                }
                ((LinearLayout) heartactivity.binding.toolbar).setVisibility(View.VISIBLE);
                ((LinearLayout) heartactivity.binding.rootView).setVisibility(View.INVISIBLE);
                frameCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
