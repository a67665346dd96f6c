package app.async;

import androidx.camera.core.DynamicRange;

import java.util.Collections;

import app.dispatch.SurfaceOutput;
import app.widget.holder.ComponentHolder;

/**
 * One output of a capture session (E.SessionOutputConfig is the built one): builder(surface) starts one on the
 * surface, shared with no other, in no surface group (-1), with the SDR dynamic range.
 */
public abstract class CaptureStream {
    public static ComponentHolder builder(SurfaceOutput surface) {
        return new ComponentHolder(DynamicRange.SDR, surface, Collections.emptyList(), -1, 30);
    }
}
