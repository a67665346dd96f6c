package t3;

import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The event that the first frame was drawn on a surface. */
public final class n_2 {

    public final AnalyticsListener.EventTime eventTime;
    public final Surface surface;

    public n_2(AnalyticsListener.EventTime eventTime, Surface surface) {
        this.eventTime = eventTime;
        this.surface = surface;
    }
}
