package v;

import android.hardware.camera2.TotalCaptureResult;

/** Told of each capture result; true means it is done and is removed from the listeners. */
public interface m_2 {

    boolean a(TotalCaptureResult result);
}
