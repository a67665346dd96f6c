/*
 * Marks glare pixels in one horizontal band of an image, as one of several tasks that split the
 * rows between them. A pixel is examined only when its brightness is 200 or more. It then scores
 * 0.4 for brightness above 200, 0.3 when its 5x5 neighbourhood varies by less than 30, and 0.3
 * when all three colour channels exceed 180. Scores above 0.5 are written into the shared mask and
 * score arrays, which is where the results of all tasks meet.
 */
package calvira;

import android.graphics.Color;

import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;

/**
 * 高光检测 Runnable
 */
public final class GlareDetectTask implements Runnable {
    public final CalviRaRemovalActivity activity;
    public final int taskIndex;
    public final int rowsPerTask;
    public final int taskCount;
    public final int height;
    public final int width;
    public final float[] brightness;
    public final int[] pixels;
    public final boolean[] glareMask;
    public final float[] score;
    
    /**
     * Scans rows taskIndex*rowsPerTask up to the next chunk, and the last task runs to height. With
     * height 103, rowsPerTask 25 and taskCount 4, task 3 covers rows 75 to 102. The arrays are
     * row-major width*height. Tasks write disjoint rows.
     */
    public GlareDetectTask(CalviRaRemovalActivity activity, int taskIndex, int rowsPerTask, int taskCount, int height, int width, float[] brightness, int[] pixels, boolean[] glareMask, float[] score) {
        this.activity = activity;
        this.taskIndex = taskIndex;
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
        int firstRow = taskIndex * rowsPerTask;
        int endRow = taskIndex == taskCount - 1 ? height : firstRow + rowsPerTask;
        for (int y = firstRow; y < endRow; y++) {
            for (int x = 0; x < width; x++) {
                int index = (y * width) + x;
                if (brightness[index] < 200.0f) {
                    continue;
                } else {
                    // Min and max cover the 5x5 window, clipped at the image edges. The centre
                    // pixel is always inside, so the window is never empty.
                    float minBrightness = Float.MAX_VALUE;
                    float maxBrightness = Float.MIN_VALUE;
                    for (int dx = -2; dx <= 2; dx++) {
                        for (int dy = -2; dy <= 2; dy++) {
                            int neighbourX = x + dx;
                            int neighbourY = y + dy;
                            if (neighbourX >= 0 && neighbourX < width && neighbourY >= 0 && neighbourY < height) {
                                float neighbourBrightness = brightness[(neighbourY * width) + neighbourX];
                                minBrightness = Math.min(minBrightness, neighbourBrightness);
                                maxBrightness = Math.max(maxBrightness, neighbourBrightness);
                            }
                        }
                    }
                    float range = maxBrightness - minBrightness;
                    // Example: brightness 230, range 12 and RGB 250,245,240 give 0.4+0.3+0.3=1.0.
                    // A pixel at exactly 200 gets nothing from the first term, so with range 40 it
                    // can reach only 0.3 and stays unmarked.
                    float glareScore = 0.0f + (brightness[index] > 200.0f ? 0.4f : 0.0f) + (range < 30.0f ? 0.3f : 0.0f);
                    int color = pixels[index];
                    if (Color.red(color) > 180 && Color.green(color) > 180 && Color.blue(color) > 180) {
                        glareScore += 0.3f;
                    }
                    // Unmarked pixels keep whatever the arrays already held, because this task
                    // never clears entries.
                    if (glareScore > 0.5f) {
                        glareMask[index] = true;
                        score[index] = glareScore;
                    }
                }
            }
        }
    }
}
