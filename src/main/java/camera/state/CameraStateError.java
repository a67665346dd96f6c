package camera.state;

/** The error a public camera state may carry (shape: no members are used). */
public class CameraStateError {
}
