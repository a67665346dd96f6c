package t3;

import com.google.android.exoplayer2.Timeline;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A media source holder; b is its timeline. */
public class r_2 {

    public Timeline b;
}
