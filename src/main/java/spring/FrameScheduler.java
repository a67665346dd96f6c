package spring;

import alipay.BindingHolder;

import androidx.collection.SimpleArrayMap;

import app.dispatch3.ActionHandler;

import java.util.ArrayList;

/**
 * Per-thread list of the spring animations stepped on each frame, with their delayed start
 * times. The frame provider posting the frames is made on first use from dispatcher.
 */
public final class FrameScheduler {
    public static final ThreadLocal threadInstance = new ThreadLocal();
    public final SimpleArrayMap delayedStartTimes = new SimpleArrayMap();
    public final ArrayList callbacks = new ArrayList();
    public ActionHandler dispatcher;
    public BindingHolder frameProvider;
    public boolean listDirty;
}
