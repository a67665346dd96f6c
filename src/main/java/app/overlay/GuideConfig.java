package app.overlay;

import android.view.View;

import states.StateObserver;

/**
 * What an onboarding tip shows: the view it points at, a title and a text in the given color,
 * whether the rest of the screen is dimmed and whether a touch anywhere closes it. The listener
 * hears the tip's state (see StateObserver).
 */
public abstract class GuideConfig {
    public View targetView;
    public boolean dismissOnClick;
    public String title;
    public boolean showOverlay;
    public String content;
    public int color;
    public StateObserver listener;

    public abstract void show();
}
