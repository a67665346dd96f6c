package calvira;

import android.graphics.Color;

import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;

/**
 * 高光检测 Runnable
 */
public final class GlareDetectTask implements Runnable {
    public final CalviRaRemovalActivity activity;
    public final int startRow;
    public final int rowsPerTask;
    public final int taskCount;
    public final int height;
    public final int width;
    public final float[] brightness;
    public final int[] pixels;
    public final boolean[] glareMask;
    public final float[] score;
    
    /**
     * Scans rows startRow*rowsPerTask up to the next chunk, and the last task runs to height. With
     * height 103, rowsPerTask 25 and taskCount 4, task 3 covers rows 75 to 102. The arrays are
     * row-major width*height. Tasks write disjoint rows.
     */
    public GlareDetectTask(CalviRaRemovalActivity activity, int startRow, int rowsPerTask, int taskCount, int height, int width, float[] brightness, int[] pixels, boolean[] glareMask, float[] score) {
        this.activity = activity;
        this.startRow = startRow;
        this.rowsPerTask = rowsPerTask;
        this.taskCount = taskCount;
        this.height = height;
        this.width = width;
        this.brightness = brightness;
        this.pixels = pixels;
        this.glareMask = glareMask;
        this.score = score;
    }
    
    @Override
    public final void run() {
        int i6 = startRow * rowsPerTask;
        int i7 = startRow == taskCount - 1 ? height : i6 + rowsPerTask;
        for (int i8 = i6; i8 < i7; i8++) {
            for (int i9 = 0; i9 < width; i9++) {
                int i10 = (i8 * width) + i9;
                // Pixels under 200 brightness are never marked, and their score is left untouched.
                if (brightness[i10] < 200.0f) {
                    continue;
                } else {
                    float f = Float.MAX_VALUE;
                    float fMax = Float.MIN_VALUE;
                    // The 5x5 window is clipped at the edges. Its max minus min measures how flat
                    // the neighbourhood is.
                    for (int i11 = -2; i11 <= 2; i11++) {
                        for (int i12 = -2; i12 <= 2; i12++) {
                            int i13 = i9 + i11;
                            int i14 = i8 + i12;
                            if (i13 >= 0 && i13 < width && i14 >= 0 && i14 < height) {
                                float f2 = brightness[(i14 * width) + i13];
                                f = Math.min(f, f2);
                                fMax = Math.max(fMax, f2);
                            }
                        }
                    }
                    float f3 = fMax - f;
                    // Brightness strictly above 200 adds 0.4, and a window range under 30 adds
                    // 0.3. Since the threshold is 0.5, two signals are needed: 0.4+0.3=0.7. A
                    // pixel at exactly 200 can still pass with 0.3+0.3=0.6.
                    float f4 = 0.0f + (brightness[i10] > 200.0f ? 0.4f : 0.0f) + (f3 < 30.0f ? 0.3f : 0.0f);
                    int i15 = pixels[i10];
                    if (Color.red(i15) > 180 && Color.green(i15) > 180 && Color.blue(i15) > 180) {
                        f4 += 0.3f;
                    }
                    if (f4 > 0.5f) {
                        glareMask[i10] = true;
                        score[i10] = f4;
                    }
                }
            }
        }
    }
}
