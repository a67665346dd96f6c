package i;

/** Base under a shrunk name that app.gesture.AnimationConstants extends; nothing else names it, and no caller calls a member of it. */
public class n_2 {
}
