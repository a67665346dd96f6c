package metrics;

import analytics.ActionDispatcher;

/** Hears playback samples and reports them through its analytics dispatcher. */
public class SampleCallback {
    public ActionDispatcher dispatcher;
}
