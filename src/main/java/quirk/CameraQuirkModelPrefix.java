package quirk;

import java.util.Arrays;
import java.util.List;

/** Back cameras whose flash fires too slowly for the capture. */
public final class CameraQuirkModelPrefix {
    /** Prefixes of Build.MODEL, upper case. */
    public static final List MODEL_PREFIXES = Arrays.asList("PIXEL 3A", "PIXEL 3A XL", "PIXEL 4", "PIXEL 5", "SM-A320", "MOTO G(20)", "ITEL L6006", "RMX3231");
}
