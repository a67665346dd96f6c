package quirk;

/** LEGACY hardware level: the preview orientation reported is incorrect. */
public final class CameraQuirkAeRegion {
}
