package quirk;

/** LEGACY hardware level: a surface cannot be configured to a second session. */
public final class CameraQuirkHardwareLevel {
}
