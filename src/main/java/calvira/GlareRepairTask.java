package calvira;

import android.graphics.Color;

import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;

/**
 * 高光修复 Runnable
 */
public final class GlareRepairTask implements Runnable {
    public final CalviRaRemovalActivity activity;
    public final int startRow;
    public final int rowsPerTask;
    public final int taskCount;
    public final int height;
    public final int width;
    public final boolean[] glareMask;
    public final int[] outputPixels;
    public final int[] sourcePixels;
    public final float[] level;
    public final float[] weight;
    
    /**
     * Uses the same row split as detection. outputPixels is written only for glare pixels or for
     * level above 180. Other entries keep their previous contents.
     */
    public GlareRepairTask(CalviRaRemovalActivity activity, int startRow, int rowsPerTask, int taskCount, int height, int width, boolean[] glareMask, int[] outputPixels, int[] sourcePixels, float[] level, float[] weight) {
        this.activity = activity;
        this.startRow = startRow;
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
        int i6 = startRow * rowsPerTask;
        int i7 = startRow == taskCount - 1 ? height : i6 + rowsPerTask;
        for (int i8 = i6; i8 < i7; i8++) {
            for (int i9 = 0; i9 < width; i9++) {
                int i10 = (i8 * width) + i9;
                if (glareMask[i10]) {
                    float f = weight[i10];
                    int i11 = 0;
                    int iRed = 0;
                    int iGreen = 0;
                    int iBlue = 0;
                    // Looks at the 3x3 neighbours, skipping the centre and clipping at the edges.
                    // Only non-glare neighbours feed the average.
                    for (int i12 = -1; i12 <= 1; i12++) {
                        for (int i13 = -1; i13 <= 1; i13++) {
                            if (i13 != 0 || i12 != 0) {
                                int i14 = i9 + i13;
                                int i15 = i8 + i12;
                                if (i14 >= 0 && i14 < width && i15 >= 0 && i15 < height) {
                                    int i16 = (i15 * width) + i14;
                                    if (!glareMask[i16]) {
                                        int i17 = sourcePixels[i16];
                                        iRed += Color.red(i17);
                                        iGreen += Color.green(i17);
                                        iBlue += Color.blue(i17);
                                        i11++;
                                    }
                                }
                            }
                        }
                    }
                    // With no clear neighbour, the source pixel is copied unchanged.
                    if (i11 == 0) {
                        outputPixels[i10] = sourcePixels[i10];
                    } else {
                        // Integer division truncates each channel average.
                        int i18 = (iRed / i11);
                        int i19 = (iGreen / i11);
                        int i20 = (iBlue / i11);
                        // f2 = 1 - 0.5*weight is the share taken from the neighbour average.
                        // Weight 0 uses the average fully. Weight 0.6 gives f2 0.7, so the pixel
                        // is 70% average and 30% original.
                        float f2 = 1.0f - (0.5f * f);
                        int i21 = sourcePixels[i10];
                        outputPixels[i10] = Color.rgb((int) ((i18 * f2) + (Color.red(i21) * (1.0f - f2))), (int) ((i19 * f2) + (Color.green(i21) * (1.0f - f2))), (int) ((i20 * f2) + (Color.blue(i21) * (1.0f - f2))));
                    }
                } else if (level[i10] > 180.0f) {
                    int i22 = sourcePixels[i10];
                    int iRed2 = Color.red(i22);
                    int iGreen2 = Color.green(i22);
                    int iBlue2 = Color.blue(i22);
                    // Bright non-glare pixels are scaled down. The factor is 0.7 just above level
                    // 180, grows with level and stops at 0.9 from level 195. At level 190 it is
                    // about 0.83.
                    float fMin = Math.min(0.7f + ((level[i10] - 180.0f) / 75.0f), 0.9f);
                    outputPixels[i10] = Color.rgb((int) (iRed2 * fMin), (int) (iGreen2 * fMin), (int) (iBlue2 * fMin));
                }
            }
        }
    }
}
