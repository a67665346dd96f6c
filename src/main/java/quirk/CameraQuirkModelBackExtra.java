package quirk;

import java.util.Arrays;
import java.util.List;

/** Back cameras that stop responding when the flash is enabled. */
public final class CameraQuirkModelBackExtra {
    /** Build.MODEL values, upper case. */
    public static final List MODELS = Arrays.asList("SM-N9200", "SM-N9208", "SAMSUNG-SM-N920A", "SM-N920C", "SM-N920F", "SM-N920G", "SM-N920I", "SM-N920K", "SM-N920L", "SM-N920P", "SM-N920R4", "SM-N920R6", "SM-N920R7", "SM-N920S", "SM-N920T", "SM-N920V", "SM-N920W8", "SM-N920X", "SM-J510FN", "VIVO 1610");
}
