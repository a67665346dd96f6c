/*
 * Bundles fourteen deferred actions behind one Runnable. run() switches on the kind and casts the
 * untyped target and payload to whatever that branch expects, so a kind paired with the wrong
 * types fails with ClassCastException only when it runs. Kinds 2 and 10 block or sleep and send
 * their UI work through runOnUiThread or a handler, so they expect a worker thread.
 */
package app.tasks2

import app.habit.DialogClickListener2
import app.ui3.FocusOnShowListener
import app.gallery.ErrorNotifyRunnable
import app.gallery.LoadFailureRunnable
import app.gallery.WallpaperResultRunnable
import app.callbacks2.SuggestionNetworkCallback
import app.util.AppUtils
import app.anim.AnimatorCallback
import app.compat.ApiCompat
import app.dialog.AlertDialogBuilder
import app.dispatch3.ActionHandler
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import app.runnables.ValueRunnable
import app.views.ViewRunnable
import app.listeners.ListenerEntry
import com.google.android.exoplayer2.util.ListenerSet.Event as ListenerEvent
import app.camerasession.CaptureCallbackWrapper
import app.cameradevice.ActionCallback
import android.animation.ObjectAnimator
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity
import com.elderex.toolbox.entity.Suggestion
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileCheckerActivity
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService
import com.elderex.toolbox.setting.suggestion.SuggestionActivity
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

/**
 * Runnable that performs one of several deferred actions. [kind] selects the action,
 * [target] is the object it acts on, [payload] its data and [arg] an integer argument.
 */
class UiTask : Runnable {
    /**
     * Values 0 to 12 have their own branches in run(); every other value falls through to the
     * camera device error callback.
     */
    val kind: Int
    /**
     * Meaning depends on kind: scroll duration in ms (1), wallpaper target (2), prefilled number
     * (3), request code (4, 5), list index (6 to 8), file count (9), blink value (10), flag or -1
     * (11), sequence id (12), error code (rest).
     */
    val arg: Int
    val target: Any?
    val payload: Any?

    constructor(target: PayloadSource?, arg: Int, payload: Serializable?) {
        this.kind = 0
        this.target = target
        this.arg = arg
        this.payload = payload
    }

    constructor(target: Any?, arg: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.payload = payload
    }

    /**
     * Stores the same four fields as the constructor above; only the order of payload and arg in
     * the parameter list differs.
     */
    constructor(target: Any?, payload: Any?, arg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.arg = arg
    }

    override fun run() {
        val arg = this.arg
        val payload = this.payload
        val target = this.target
        when (this.kind) {
            0 -> {
                val source = target as PayloadSource
                (source.receiver as PayloadReceiver).receive(arg, payload as Serializable?)
            }
            1 -> {
                // Scroll the text to its end over [arg] milliseconds
                val service = target as ZalvalixFloatingService
                val view = payload as TextView
                // Scroll range is the laid-out text height minus the visible content height; a
                // 1200 px layout in a 400 px view with 20 px top and bottom padding gives 1200 -
                // 360 = 840.
                val max = Math.max(
                    0,
                    view.layout.height - (view.height - view.paddingTop - view.paddingBottom)
                )
                // Text that already fits gives 0, so no animator is created and its listener never
                // runs.
                if (max > 0) {
                    val animator = ObjectAnimator.ofInt(view, "scrollY", 0, max)
                    animator.duration = arg.toLong()
                    animator.interpolator = LinearInterpolator()
                    animator.addListener(AnimatorCallback(service, 2))
                    animator.start()
                }
            }
            2 -> {
                val imageUrl = payload as String?
                val activity = target as AvatarPicturesBrowseActivity
                try {
                    val bitmap: Bitmap?
                    try {
                        // Blocks the calling thread until the load finishes; a failure reports
                        // code 1 on the UI thread and ends the task, and a null bitmap reports
                        // code 2.
                        bitmap = com.bumptech.glide.Glide.with(activity).asBitmap().load(imageUrl).submit().get() as Bitmap?
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity.runOnUiThread(LoadFailureRunnable(activity, 1))
                        return
                    }
                    if (bitmap == null) {
                        activity.runOnUiThread(LoadFailureRunnable(activity, 2))
                        return
                    }
                    val instance = WallpaperManager.getInstance(activity)
                    var success = false
                    try {
                        // On API 24+ arg picks lock (1), system (2) or both (3). Below that,
                        // setBitmap ignores arg.
                        if (Build.VERSION.SDK_INT >= 24) {
                            when (arg) {
                                1 -> ApiCompat.setLockWallpaper(instance, bitmap)
                                2 -> ApiCompat.setSystemWallpaper(instance, bitmap)
                                3 -> ApiCompat.setSystemAndLockWallpaper(instance, bitmap)
                            }
                        } else {
                            instance.setBitmap(bitmap)
                        }
                        success = true
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        // Runs whether or not setting succeeded; the check skips a bitmap that is
                        // already recycled.
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    }
                    activity.runOnUiThread(WallpaperResultRunnable(activity, success, arg))
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.runOnUiThread(ErrorNotifyRunnable(activity, e, 1))
                }
            }
            3 -> {
                val context = target as Context
                val builder = AlertDialogBuilder(context, 0)
                builder.setTitle("\u8bbe\u7f6e\u5ef6\u8fdf\u65f6\u95f4")
                builder.params.cancelable = true
                val linearLayout = LinearLayout(context)
                linearLayout.orientation = 1
                linearLayout.setPadding(64, 32, 64, 32)
                val editText = EditText(context)
                editText.hint = "\u8bf7\u8f93\u5165\u5ef6\u8fdf\u65f6\u95f4\uff08\u5206\u949f\uff09"
                // 2 is InputType.TYPE_CLASS_NUMBER, giving numeric input.
                editText.inputType = 2
                // Prefills the field with arg and puts the cursor after it; arg 15 gives text "15"
                // with the selection at 2.
                editText.setText(arg.toString() + "")
                editText.setSelection(arg.toString().length)
                linearLayout.addView(editText)
                builder.setView(linearLayout)
                // The positive listener receives the field, the payload cast to ActionHandler
                // (null stays null) and the context.
                builder.setPositiveButton("\u786e\u5b9a", DialogClickListener2(editText, payload as ActionHandler?, context, 1))
                builder.setNegativeButton("\u53d6\u6d88", null)
                val show = builder.create()
                show.setOnShowListener(FocusOnShowListener(1, context, editText))
                show.show()
            }
            4 -> {
                // Kind 4 delivers a result known without launching anything, taken from the
                // payload's SynchronousResult.
                val result = (payload as SynchronousResult<*>).value
                val registry: ActivityResultRegistry = target as ActivityResultRegistry
                // An unknown request code drops the result. With no callback registered yet, the
                // result is parked for later delivery.
                registry.dispatchResult(arg, result)
            }
            5 -> {
                // Kind 5 reports a failed IntentSender launch: result code 0 is RESULT_CANCELED,
                // and the intent carries the intent sender request action with the send exception
                // as an extra.
                val putExtra = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException?)
                (target as ActivityResultRegistry).dispatchResult(arg, 0, putExtra)
            }
            6 -> {
                val suggestionActivity: SuggestionActivity = (target as SuggestionNetworkCallback).activity
                // Kinds 6 to 8 flip the suggestion's like flag and move its count one step the
                // same way, clamped at 0: liked with 5 becomes unliked with 4, unliked with 0
                // becomes liked with 1. An index outside the list skips this.
                if (arg >= 0 && arg < suggestionActivity.suggestions.size) {
                    val suggestion = suggestionActivity.suggestions[arg] as Suggestion
                    suggestion.isHasLike = !suggestion.isHasLike
                    val likeNumber = suggestion.likeNumber
                    if (suggestion.isHasLike) {
                        suggestion.likeNumber = likeNumber + 1
                    } else {
                        suggestion.likeNumber = Math.max(0, likeNumber - 1)
                    }
                    suggestionActivity.suggestionCallback.notifyItemChanged(arg)
                }
                // Kind 6 shows the IOException message whether or not the index was valid.
                AppUtils.showFadingToast(suggestionActivity, "\u7f51\u7edc\u9519\u8bef\uff1a" + (payload as IOException).message)
            }
            7 -> {
                val suggestionNetworkCallback = target as SuggestionNetworkCallback
                // Unlike kinds 6 and 8, the toast sits inside both bounds checks, so an invalid
                // index shows nothing; its text comes from the JSON "msg" field with a fixed
                // fallback.
                if (arg >= 0) {
                    val suggestionActivity = suggestionNetworkCallback.activity
                    if (arg < suggestionActivity.suggestions.size) {
                        val suggestion = suggestionActivity.suggestions[arg] as Suggestion
                        suggestion.isHasLike = !suggestion.isHasLike
                        val likeNumber = suggestion.likeNumber
                        if (suggestion.isHasLike) {
                            suggestion.likeNumber = likeNumber + 1
                        } else {
                            suggestion.likeNumber = Math.max(0, likeNumber - 1)
                        }
                        suggestionActivity.suggestionCallback.notifyItemChanged(arg)
                        AppUtils.showFadingToast(suggestionActivity.context, "\u64cd\u4f5c\u5931\u8d25\uff1a" + (payload as JSONObject).optString("msg", "\u672a\u77e5\u9519\u8bef"))
                    }
                }
            }
            8 -> {
                val suggestionActivity: SuggestionActivity = (target as SuggestionNetworkCallback).activity
                if (arg >= 0 && arg < suggestionActivity.suggestions.size) {
                    val suggestion = suggestionActivity.suggestions[arg] as Suggestion
                    suggestion.isHasLike = !suggestion.isHasLike
                    val likeNumber = suggestion.likeNumber
                    if (suggestion.isHasLike) {
                        suggestion.likeNumber = likeNumber + 1
                    } else {
                        suggestion.likeNumber = Math.max(0, likeNumber - 1)
                    }
                    suggestionActivity.suggestionCallback.notifyItemChanged(arg)
                }
                // As in kind 6, the Exception message is shown even when the index was out of
                // range.
                AppUtils.showFadingToast(suggestionActivity, "\u64cd\u4f5c\u5931\u8d25\uff1a" + (payload as Exception).message)
            }
            // Kind 9 shows arg as the count on the first line and the payload on the second; a
            // null payload appears as the text null.
            9 -> {
                (target as DuplicateFileCheckerActivity).binding.titleView.setText(
                    "\u5df2\u626b\u63cf: " + arg + " \u4e2a\u6587\u4ef6\n" + (payload as String?)
                )
            }
            10 -> {
                // Post six alternating states 500 ms apart, then the final one
                val activity = target as ImageWatermarkActivity
                val view = payload as View?
                try {
                    // With arg 7 this posts 7, -1, 7, -1, 7, -1 and sleeps 500 ms after each,
                    // holding the calling thread for 3 seconds.
                    for (i in 0 until 6) {
                        val value = if (i % 2 == 0) arg else -1
                        activity.mainHandler.post(ValueRunnable(value, 22, view))
                        Thread.sleep(500)
                    }
                    // Posted only after the loop; an interrupt during a sleep is caught below and
                    // skips this final post.
                    activity.mainHandler.post(ViewRunnable(view, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed
                // during dispatch do not disturb this loop; released entries are skipped, and arg
                // -1 records no flag.
                val listeners = target as CopyOnWriteArraySet<ListenerEntry>
                for (entry in listeners) {
                    if (!entry.released) {
                        if (arg != -1) {
                            entry.flagsBuilder.add(arg)
                        }
                        entry.notified = true
                        val listener = entry.listener
                        (payload as ListenerEvent<Any?>).invoke(listener)
                    }
                }
            }
            // Kind 12 relays an aborted capture sequence with arg as the sequence id; the else
            // branch reports a camera device error with arg as the error code.
            12 -> {
                ((target as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureSequenceAborted(payload as CameraCaptureSession, arg)
            }
            else -> (target as ActionCallback).stateCallback.onError(payload as CameraDevice, arg)
        }
    }
}
