package quirk;

/** LEGACY hardware level: camcorder profile resolutions may not be supported. */
public final class CameraQuirkLegacyCharacteristics {
}
