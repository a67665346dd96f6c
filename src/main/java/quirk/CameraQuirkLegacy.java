package quirk;

import camera.CameraCharacteristicsWrapper;

/** LEGACY hardware level: the AE target FPS ranges reported need correcting. */
public final class CameraQuirkLegacy {
    public final CameraCharacteristicsWrapper characteristics;

    public CameraQuirkLegacy(CameraCharacteristicsWrapper characteristics) {
        this.characteristics = characteristics;
    }
}
