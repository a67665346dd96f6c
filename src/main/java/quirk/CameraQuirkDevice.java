package quirk;

import java.util.Arrays;
import java.util.HashSet;

/** Devices whose HAL produces corrupt JPEG images. */
public final class CameraQuirkDevice {
    /** Build.DEVICE values, lower case. */
    public static final HashSet DEVICES = new HashSet(Arrays.asList("heroqltevzw", "heroqltetmo", "k61v1_basic_ref"));
}
