package app.tabs;

/** A tab binder that the message handler asks to refresh its tabs (shape: only the member called). */
public interface TabLayoutBinder {
    void refresh();
}
