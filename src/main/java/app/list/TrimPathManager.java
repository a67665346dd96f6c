/*
 * Keeps one shared list of Lottie trim path contents and cuts a given path with each of them in
 * turn. It converts each one's animated start, end and offset into the fractions that Lottie's
 * trim utility takes.
 */
package app.list;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.utils.Utils;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * 路径裁剪的全局登记表（惰性单例），可将登记的裁剪应用到路径上。
 */
public final class TrimPathManager {
    public static TrimPathManager instance;
    /**
     * Holds TrimPathContent entries; null entries are skipped when applied.
     */
    public ArrayList trims;

    public TrimPathManager() {
        this.trims = new ArrayList<>();
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized TrimPathManager getInstance() {
        if (instance == null) {
            TrimPathManager manager = new TrimPathManager(0);
            manager.trims = new ArrayList<>();
            instance = manager;
        }
        return instance;
    }

    /**
     * 倒序把每个未隐藏的裁剪应用于路径。
     *
     * @param outputPath 要裁剪的路径。
     */
    public void applyTrimPaths(Path outputPath) {
        ArrayList trims = this.trims;
        for (int m = trims.size() - 1; m >= 0; m--) {
            TrimPathContent trimPath = (TrimPathContent) trims.get(m);
            if (trimPath != null && !trimPath.isHidden()) {
                // Start and end are divided by 100 and offset by 360, so values of 25, 75 and 90
                // become 0.25, 0.75 and 0.25.
                Utils.applyTrimPathIfNeeded(outputPath, ((FloatKeyframeAnimation) trimPath.getStart()).getFloatValue() / 100.0f, ((FloatKeyframeAnimation) trimPath.getEnd()).getFloatValue() / 100.0f, ((FloatKeyframeAnimation) trimPath.getOffset()).getFloatValue() / 360.0f);
            }
        }
    }

    public TrimPathManager(int ignored) {}
}
