package app.media;

import android.os.ConditionVariable;

/**
 * The audio output whose released AudioTracks are let go on their own thread (TaskThread 7):
 * releasingCondition is closed while a release runs and opened when it is over.
 */
public class AudioTrackSink {
    public final ConditionVariable releasingCondition = new ConditionVariable(true);
}
