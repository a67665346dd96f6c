package app.dispatch9;

import e4.a_2;

import java.util.List;

public interface CueRenderer {

    /**
     * cues is a raw List, so element types are not checked at compile time.
     */
    void renderCues(List cues, a_2 outputConfiguration,
                    float cueBoxWidthRatio, float defaultCueBoxHeightRatio);

}
