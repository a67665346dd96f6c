package app.view;

/** Told when a view animation starts, ends or is cancelled. */
public interface AnimationCallback {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
