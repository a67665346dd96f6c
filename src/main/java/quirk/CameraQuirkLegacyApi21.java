package quirk;

/** LEGACY hardware level on API 21: the aspect ratio of captures must be corrected. */
public final class CameraQuirkLegacyApi21 {
}
