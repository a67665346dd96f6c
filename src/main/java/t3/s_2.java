package t3;

import java.util.List;

/**
 * Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The player: y pending operations, z/A pending discontinuity and its reason, B suppression
 * reason, D playback info, E/F masked window index and position, p media source holders; I1
 * takes a new playback info.
 */
public abstract class s_2 {

    public int y;
    public boolean z;
    public int A;
    public int B;
    public v_2.Info D;
    public int E;
    public long F;
    public List p;

    public abstract void I1(v_2.Info playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason, int suppressionReason, boolean seekProcessed);
}
