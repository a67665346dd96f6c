/*
 * Estimates pulse from camera preview frames. Each frame's luminance bytes are averaged into one
 * brightness sample, which is also appended to the activity's sample list and chart. Once 128
 * samples fill the window, the frame rate comes from the elapsed time, the strongest FFT bin
 * becomes beats per minute, and readings from 40 to 200 are kept. With three kept, the one
 * farthest from their mean is dropped and the rest are averaged, saved, listed and sent to
 * HeartResultActivity as capture stops; otherwise the window restarts.
 */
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

public final class HeartRatePreviewCallback implements Camera.PreviewCallback {
    public final heartActivity activity;
    /**
     * Window length; it has to equal samples.length, since frames fill samples by index up to
     * capacity and the FFT takes the whole array.
     */
    public final int capacity;
    public int frameCount = 0;
    public final ArrayList bpmHistory = new ArrayList();
    public long startTime = 0;
    public final Complex[] samples = new Complex[128];
    public int[] pixels = null;

    public HeartRatePreviewCallback(heartActivity activity) {
        new Matrix().postRotate(90.0f);
        capacity = 128;
        this.activity = activity;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (camera == null || data == null) {
            return;
        }
        heartActivity activity = this.activity;
        if (activity.measuring) {
            try {
                int width = camera.getParameters().getPreviewSize().width;
                int height = camera.getParameters().getPreviewSize().height;
                if (pixels == null) {
                    pixels = new int[width * height];
                }
                // Average brightness of the luminance plane
                float brightnessSum = 0.0f;
                // The first width*height bytes are read as the luminance plane, as in the NV21
                // layout; & 255 maps a signed byte to 0..255, so -1 counts as 255.
                int lumaSize = width * height;
                for (int i = 0; i < lumaSize; i++) {
                    brightnessSum += data[i] & 255;
                }
                float brightness = brightnessSum / lumaSize;
                // Checked again after the loop, so a sample is discarded if measuring was turned
                // off meanwhile.
                if (!activity.measuring) {
                    return;
                }
                activity.pendingSamples.add(Float.valueOf(brightness));
                activity.adapter.notifyDataSetChanged();
                heartActivity.addChartValue(activity, brightness);
                int frameIndex = frameCount;
                int windowSize = capacity;
                if (frameIndex < windowSize) {
                    samples[frameIndex] = new Complex(brightness, 0.0d);
                    if (frameIndex == 0) {
                        startTime = SystemClock.uptimeMillis();
                    }
                    frameCount++;
                }
                if (frameCount != windowSize) {
                    return;
                }
                double elapsedMillis = SystemClock.uptimeMillis() - startTime;
                // For example, 128 frames in 4267 ms is 33.3 ms per frame, so fps is about 30.
                double fps = 1000.0d / (elapsedMillis / windowSize);
                // Strongest frequency bin below the Nyquist limit gives the pulse rate
                Complex[] spectrum = AlipayConfig.fft(samples);
                // Bin 0 carries the mean brightness, so the search starts at bin 1 and ends before
                // spectrum.length / 2.
                double peakMagnitude = Math.hypot(spectrum[1].real, spectrum[1].imaginary);
                int peakBin = 1;
                for (int bin = 2; bin < spectrum.length / 2; bin++) {
                    double magnitude = Math.hypot(spectrum[bin].real, spectrum[bin].imaginary);
                    if (magnitude > peakMagnitude) {
                        peakBin = bin;
                        peakMagnitude = magnitude;
                    }
                }
                // bin * fps / 128 is cycles per second, and times 60 gives cycles per minute,
                // truncated by the cast: bin 5 at 30 fps gives 1.17 Hz, so 70 bpm, and each bin
                // step is about 14 bpm.
                int bpm = (int) (((peakBin * fps) / windowSize) * 60.0d);
                if (bpm >= 40 && bpm <= 200) {
                    ((TextView) activity.binding.titleText).setText(bpm + "次/分");
                    ((LinearLayout) activity.binding.toolbar).setVisibility(View.INVISIBLE);
                    ((LinearLayout) activity.binding.rootView).setVisibility(View.VISIBLE);
                    Vibrator vibrator = activity.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        activity.vibrator.vibrate(100L);
                    }
                    bpmHistory.add(Integer.valueOf(bpm));
                    activity.updateRemainingCount();
                    // Worked case: 70, 72 and 98 sum to 240 with mean 80; deviations 10, 8 and 18
                    // drop 98, giving (240 - 98) / 2 = 71. Only a strictly larger deviation
                    // replaces the current one, so ties keep the earlier reading; all division is
                    // integer.
                    if (bpmHistory.size() >= 3) {
                        // Drop the reading farthest from the mean and average the rest
                        Iterator it = bpmHistory.iterator();
                        int sum = 0;
                        while (it.hasNext()) {
                            sum += ((Integer) it.next()).intValue();
                        }
                        int mean = sum / bpmHistory.size();
                        int maxDeviation = Math.abs(((Integer) bpmHistory.get(0)).intValue() - mean);
                        int farthestIndex = 0;
                        for (int i = 1; i < bpmHistory.size(); i++) {
                            int deviation = Math.abs(((Integer) bpmHistory.get(i)).intValue() - mean);
                            if (deviation > maxDeviation) {
                                farthestIndex = i;
                                maxDeviation = deviation;
                            }
                        }
                        int averageBpm = (sum - ((Integer) bpmHistory.get(farthestIndex)).intValue()) / (bpmHistory.size() - 1);
                        HeartRateRecord heartRateRecord = new HeartRateRecord(averageBpm, 0);
                        heartRateRecord.save();
                        // Inserting at 0 puts the new record first, which the scroll to position 0
                        // and the expanded app bar then show.
                        activity.records.add(0, heartRateRecord);
                        activity.adapter.notifyDataSetChanged();
                        ((RecyclerView) activity.binding.heartRateText).scrollToPosition(0);
                        ((AppBarLayout) activity.binding.collapsingToolbar).setExpanded(true);
                        activity.stopCapture();
                        Intent intent = new Intent(activity, HeartResultActivity.class);
                        intent.putExtra("heartRate", averageBpm);
                        activity.startActivity(intent);
                        return;
                    }
                    // With fewer than three readings the window restarts at slot 0, overwriting
                    // old samples; startTime resets when the next frame is stored.
                    frameCount = 0;
                    return;
                }
                ((LinearLayout) activity.binding.toolbar).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.binding.rootView).setVisibility(View.INVISIBLE);
                frameCount = 0;
            } catch (Exception e) {
                // A failing frame is printed and skipped; frameCount keeps whatever value it had
                // reached.
                e.printStackTrace();
            }
        }
    }
}
