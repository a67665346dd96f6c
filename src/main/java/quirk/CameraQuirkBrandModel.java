package quirk;

/** Devices whose YUV images are shifted by one pixel. */
public final class CameraQuirkBrandModel {
}
