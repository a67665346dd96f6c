package u3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * The player's analytics collector: D gives the event time of the current period, E sends an
 * event with its flag to the listeners.
 */
public interface b_2 {

    AnalyticsListener.EventTime D();

    void E(AnalyticsListener.EventTime eventTime, int eventFlag, Object event);
}
