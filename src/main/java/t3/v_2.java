package t3;

import com.google.android.exoplayer2.Timeline;

/**
 * Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A playback info update: b the new info, c the operations it acknowledges, d/e whether a
 * discontinuity is reported and its reason, f/g whether the suppression reason changed and its
 * value.
 */
public class v_2 {

    public Info b;
    public int c;
    public boolean d;
    public int e;
    public boolean f;
    public int g;

    /** The playback info; a is its timeline. */
    public static class Info {

        public Timeline a;
    }
}
