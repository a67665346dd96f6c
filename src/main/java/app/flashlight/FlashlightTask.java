/*
 * Runs one of seven unrelated jobs selected by kind, reading owner, index and payload as that job
 * needs. The jobs are: blinking the flashlight (0), setting a bottom sheet state (1), uploading a
 * 4x4 matrix uniform for a GPUImageFilter (2), storing one finished input of a CombinedFuture (3),
 * delivering a deferred swipe to an ItemTouchHelper callback (4), reporting current permission
 * grants to an activity (5), and applying a typeface and style to a TextView (any other kind). The
 * general constructors take the same values in different orders. Only kind 0 changes index between
 * runs, so a blink task keeps its place in the delay pattern.
 */
package app.flashlight;

import app.torch.TorchHelper;

import futures.FutureUtils;
import futures.CombinedFuture;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import androidx.core.app.ActivityCompat;
import app.theme2.CommonUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import com.elderex.toolbox.functions.flashlight.FlashlightActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlashlightTask implements Runnable {
    public final int kind;
    public final Object owner;
    /**
     * Not final because kind 0 advances it after every blink step.
     */
    public int index;
    public final Object payload;

    /**
     * The argument order here is owner, index, payload, kind.
     */
    public FlashlightTask(Object owner, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FlashlightActivity flashlightActivity = (FlashlightActivity) this.owner;
                // Once isVisible is false the step neither touches the torch nor reposts, which
                // ends the blink loop.
                if (flashlightActivity.isVisible) {
                    try {
                        // Even steps turn the torch on and odd steps turn it off, keeping torchOn in
                        // step so that turnOffTorch can end a lit step. Below API 23 no torch call
                        // is made, but the loop still advances.
                        if (this.index % 2 == 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                TorchHelper.turnOn(flashlightActivity.cameraManager, flashlightActivity.cameraId);
                                flashlightActivity.torchOn = true;
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            TorchHelper.turnOff(flashlightActivity.cameraManager, flashlightActivity.cameraId);
                            flashlightActivity.torchOn = false;
                        }
                        // The delay used is the one stored for the next index. From index 5 (off)
                        // the wait is delays[6] = 500 ms before step 6 turns the torch on, and
                        // from index 17 the index wraps to 18 % 18 = 0.
                        int i = this.index + 1;
                        int[] delays = (int[]) this.payload;
                        int nextIndex = i % delays.length;
                        this.index = nextIndex;
                        flashlightActivity.handler.postDelayed(this, delays[nextIndex]);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            // index holds the target state passed to setState.
            case 1:
                ((BottomSheetBehavior) this.owner).setState(this.index);
                return;
            case 2:
                GPUImageFilter imageFilter = (GPUImageFilter) this.owner;
                // The filter is initialised on first use, so the uniform is written into a set-up
                // program; like any GLES20 call, this needs a current GL context on the calling
                // thread.
                if (!imageFilter.isInitialized()) {
                    imageFilter.onInit();
                    imageFilter.onInitialized();
                }
                // index is the uniform location, and payload must hold at least 16 floats from
                // offset 0; the matrix is not transposed.
                GLES20.glUniformMatrix4fv(this.index, 1, false, (float[]) this.payload, 0);
                return;
            case 3:
                int position = this.index;
                ListenableFuture listenableFuture = (ListenableFuture) this.payload;
                CombinedFuture combinedFuture = (CombinedFuture) this.owner;
                AtomicInteger remaining = combinedFuture.remaining;
                ArrayList values = combinedFuture.values;
                boolean done = combinedFuture.isDone();
                boolean allMustSucceed = combinedFuture.allMustSucceed;
                // An already finished combine or cleared values leave nowhere to store the result,
                // and this early return skips the remaining-count decrement.
                if (done || values == null) {
                    CommonUtils.checkState("Future was done before all dependencies completed", allMustSucceed);
                    return;
                }
                try {
                    CommonUtils.checkState("Tried to set value from future which is not done", listenableFuture.isDone());
                    // position is this input's slot in values; the input must already be done, so
                    // reading it does not block.
                    values.set(position, FutureUtils.getUninterruptibly(listenableFuture));
                } catch (CancellationException e) {
                    if (allMustSucceed) {
                        combinedFuture.cancel(false);
                    }
                } catch (ExecutionException e) {
                    if (allMustSucceed) {
                        combinedFuture.callback.setException(e.getCause());
                    }
                } catch (RuntimeException e) {
                    if (allMustSucceed) {
                        combinedFuture.callback.setException(e);
                    }
                } catch (Error e) {
                    combinedFuture.callback.setException(e);
                } finally {
                    // Each input that gets past the early return decrements exactly once, whatever
                    // the outcome. With 3 inputs the count goes 3, 2, 1, 0, and the run that
                    // reaches 0 publishes a new list made from values.
                    int newRemaining = remaining.decrementAndGet();
                    CommonUtils.checkState("Less than 0 remaining futures", newRemaining >= 0);
                    if (newRemaining == 0) {
                        ArrayList latestValues = combinedFuture.values;
                        if (latestValues != null) {
                            combinedFuture.callback.set(new ArrayList<>(latestValues));
                        } else {
                            // If values were cleared by the time the last input finishes, the
                            // combined future is required to be done already.
                            CommonUtils.checkState(null, combinedFuture.isDone());
                        }
                    }
                }
                return;
            case 4:
                ItemTouchHelper.Callback itemTouchCallback = (ItemTouchHelper.Callback) this.owner;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.payload;
                // The parent is null once the item view has been removed from its list.
                RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.getParent();
                // Nothing happens once the list is detached or the holder has no adapter position (-1).
                if (recyclerView != null && recyclerView.isAttachedToWindow()) {
                        if (viewHolder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                            // While the item animator is still running, the task reposts itself and
                            // retries later. index is the swipe direction passed to onSwiped.
                            if (itemAnimator == null || !itemAnimator.isRunning()) {
                                itemTouchCallback.onSwiped(viewHolder, this.index);
                                return;
                            }
                            // Reposting on the RecyclerView retries after the current animations
                            // have had a frame to progress.
                            recyclerView.post(this);
                        }
                }
                return;
            case 5:
                String[] permissions = (String[]) this.payload;
                // Grant results come from PackageManager for each permission and are delivered
                // with index as the request code, without any prompt. owner must implement
                // ActivityCompat.OnRequestPermissionsResultCallback.
                int[] grantResults = new int[permissions.length];
                Activity activity = (Activity) this.owner;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int count = permissions.length;
                for (int i = 0; i < count; i++) {
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(this.index, permissions, grantResults);
                return;
            default:
                // owner is the Typeface, index the style and payload the TextView.
                Typeface typeface = (Typeface) this.owner;
                int style = this.index;
                ((TextView) this.payload).setTypeface(typeface, style);
                return;
        }
    }

    /**
     * The argument order here is owner, payload, index, kind.
     */
    public FlashlightTask(Object owner, Object payload, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

    /**
     * The argument order here is payload, owner, index, kind.
     */
    public FlashlightTask(Object payload, Object owner, int index, int kind, boolean finished) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
        this.index = index;
    }

    /**
     * Builds the blink task; index 0 makes the first step turn the torch on.
     */
    public FlashlightTask(FlashlightActivity owner) {
        this.kind = 0;
        this.owner = owner;
        this.index = 0;
        // Delay in milliseconds after each blink step
        this.payload = new int[]{200, 200, 200, 200, 200, 200, 500, 200, 500, 200, 500, 200, 200, 200, 200, 200, 200, 1000};
    }
}
