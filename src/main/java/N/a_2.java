package N;

/**
 * Shape under a shrunk name, from UiTaskRunnable (app.uitask): a snapshot request queued on a
 * g_2; no members are used.
 */
public class a_2 {
}
