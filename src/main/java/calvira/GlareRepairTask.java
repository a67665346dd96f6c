/*
 * Repairs one horizontal band of an image using the glare mask from detection, with the same row
 * split: the band starts at taskIndex*rowsPerTask and the last task runs to height. Each masked
 * pixel is blended toward the average of its unmasked 8-neighbours, read from sourcePixels. An
 * unmasked pixel whose level exceeds 180 is darkened, and all other pixels are not written.
 * Results go only to outputPixels, so neighbouring tasks reading sourcePixels never see each
 * other's changes.
 */
package calvira;

import android.graphics.Color;

import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;

/**
 * 高光修复 Runnable
 */
public final class GlareRepairTask implements Runnable {
    public final CalviRaRemovalActivity activity;
    public final int taskIndex;
    public final int rowsPerTask;
    public final int taskCount;
    public final int height;
    public final int width;
    public final boolean[] glareMask;
    public final int[] outputPixels;
    public final int[] sourcePixels;
    public final float[] level;
    public final float[] weight;
    
    public GlareRepairTask(CalviRaRemovalActivity activity, int taskIndex, int rowsPerTask, int taskCount, int height, int width, boolean[] glareMask, int[] outputPixels, int[] sourcePixels, float[] level, float[] weight) {
        this.activity = activity;
        this.taskIndex = taskIndex;
        this.rowsPerTask = rowsPerTask;
        this.taskCount = taskCount;
        this.height = height;
        this.width = width;
        this.glareMask = glareMask;
        this.outputPixels = outputPixels;
        this.sourcePixels = sourcePixels;
        this.level = level;
        this.weight = weight;
    }
    
    @Override
    public final void run() {
        int firstRow = taskIndex * rowsPerTask;
        int endRow = taskIndex == taskCount - 1 ? height : firstRow + rowsPerTask;
        for (int y = firstRow; y < endRow; y++) {
            for (int x = 0; x < width; x++) {
                int index = (y * width) + x;
                // Only unmasked neighbours are summed, so the replacement colour comes from pixels
                // outside the glare.
                if (glareMask[index]) {
                    float pixelWeight = weight[index];
                    int neighbourCount = 0;
                    int redSum = 0;
                    int greenSum = 0;
                    int blueSum = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            if (dx != 0 || dy != 0) {
                                int neighbourX = x + dx;
                                int neighbourY = y + dy;
                                if (neighbourX >= 0 && neighbourX < width && neighbourY >= 0 && neighbourY < height) {
                                    int neighbourIndex = (neighbourY * width) + neighbourX;
                                    if (!glareMask[neighbourIndex]) {
                                        int neighbour = sourcePixels[neighbourIndex];
                                        redSum += Color.red(neighbour);
                                        greenSum += Color.green(neighbour);
                                        blueSum += Color.blue(neighbour);
                                        neighbourCount++;
                                    }
                                }
                            }
                        }
                    }
                    // When every in-bounds neighbour is masked, as deep inside a glare patch, the
                    // pixel is copied unchanged.
                    if (neighbourCount == 0) {
                        outputPixels[index] = sourcePixels[index];
                    } else {
                        // Integer division truncates: a red sum of 500 over 3 neighbours gives
                        // 166.
                        int averageRed = (redSum / neighbourCount);
                        int averageGreen = (greenSum / neighbourCount);
                        int averageBlue = (blueSum / neighbourCount);
                        // averageShare = 1 - 0.5*weight is the share taken from the neighbour average.
                        // Weight 0 uses the average fully. Weight 0.6 gives averageShare 0.7, so the pixel
                        // is 70% average and 30% original.
                        float averageShare = 1.0f - (0.5f * pixelWeight);
                        int original = sourcePixels[index];
                        // Color.rgb builds an opaque pixel, so source alpha is dropped, and the
                        // int casts truncate each blended channel.
                        outputPixels[index] = Color.rgb((int) ((averageRed * averageShare) + (Color.red(original) * (1.0f - averageShare))), (int) ((averageGreen * averageShare) + (Color.green(original) * (1.0f - averageShare))), (int) ((averageBlue * averageShare) + (Color.blue(original) * (1.0f - averageShare))));
                    }
                } else if (level[index] > 180.0f) {
                    int color = sourcePixels[index];
                    int red = Color.red(color);
                    int green = Color.green(color);
                    int blue = Color.blue(color);
                    float factor = Math.min(0.7f + ((level[index] - 180.0f) / 75.0f), 0.9f);
                    outputPixels[index] = Color.rgb((int) (red * factor), (int) (green * factor), (int) (blue * factor));
                }
            }
        }
    }
}
