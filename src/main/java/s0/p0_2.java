package s0;

/** Shape under a shrunk name, from ActionRunnable (app.ui.dispatch), whose mode-4 branch stands for library internals that the app never reaches; only the members that class uses. A window-insets animation about to start. */
public final class p0_2 {
}
