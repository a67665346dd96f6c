package quirk;

import java.util.Arrays;
import java.util.List;

/** Front cameras whose captures fail with auto flash. */
public final class CameraQuirkModelFrontExtra {
    /** Build.MODEL values, lower case. */
    public static final List MODELS = Arrays.asList("sm-j700f", "sm-j710f");
}
