package camera.state;

import java.util.Objects;

/**
 * A public camera state: its type (1 pending open, 2 opening, 3 open, 4 closing, 5 closed) and the
 * error it carries, if any. Two states are equal when type and error are.
 */
public final class CameraStatus {
    public final int type;
    public final CameraStateError error;

    public CameraStatus(int type, CameraStateError error) {
        this.type = type;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CameraStatus)) {
            return false;
        }
        CameraStatus other = (CameraStatus) o;
        return type == other.type && Objects.equals(error, other.error);
    }

    @Override
    public int hashCode() {
        return type * 1000003 ^ (error == null ? 0 : error.hashCode());
    }

    @Override
    public String toString() {
        return "CameraState{type=" + type + ", error=" + error + "}";
    }
}
