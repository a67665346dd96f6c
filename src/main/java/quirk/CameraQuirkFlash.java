package quirk;

/** LEGACY hardware level: a capture session may get stuck while opening. */
public final class CameraQuirkFlash {
}
