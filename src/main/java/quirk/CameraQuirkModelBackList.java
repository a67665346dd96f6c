package quirk;

import java.util.Arrays;
import java.util.List;

/** Back cameras whose captures with flash come out underexposed. */
public final class CameraQuirkModelBackList {
    /** Build.MODEL values, lower case. */
    public static final List MODELS = Arrays.asList("sm-a260f", "sm-j530f", "sm-j600g", "sm-j701f", "sm-g610f", "sm-j710mn");
}
