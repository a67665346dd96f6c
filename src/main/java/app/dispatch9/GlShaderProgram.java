package app.dispatch9;

/** A shader stage of the video effects that can be switched off (TaskRunnable job 0 does). */
public interface GlShaderProgram {
    void setEnabled(boolean enabled);
}
