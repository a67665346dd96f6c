/*
 * Declares a single callback that receives cues, a caption style and two cue-box size ratios.
 */
package app.dispatch9;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

import java.util.List;

public interface CueRenderer {

    void renderCues(List cues, CaptionStyleCompat outputConfiguration,
                    float cueBoxWidthRatio, float defaultCueBoxHeightRatio);

}
