package camera;

/**
 * Opens capture sessions; finish ends an opener once its sessions are done (TaskRunnable job 22).
 */
public class SessionOpener {
    public boolean finished;

    public static void finish(SessionOpener opener) {
        opener.finished = true;
    }
}
