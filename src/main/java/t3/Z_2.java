package t3;

import com.google.android.exoplayer2.Timeline;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A timeline made of the timelines in h. */
public abstract class Z_2 extends Timeline {

    public Timeline[] h;
}
