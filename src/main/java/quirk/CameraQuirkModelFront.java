package quirk;

import java.util.Arrays;
import java.util.List;

/** Cameras whose flash does not fire for still captures. */
public final class CameraQuirkModelFront {
    /** Build.MODEL values, lower case, affected with any camera. */
    public static final List MODELS = Arrays.asList("itel w6004");
    /** Build.MODEL values, lower case, affected with the front camera. */
    public static final List FRONT_MODELS = Arrays.asList("sm-j700f", "sm-j710f");
}
