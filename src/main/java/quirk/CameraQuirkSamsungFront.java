package quirk;

/** Samsung front cameras below API 33 whose AF regions are flipped horizontally. */
public final class CameraQuirkSamsungFront {
}
