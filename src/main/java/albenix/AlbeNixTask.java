/*
 * Runs one step of a microphone noise meter on AlbeNixActivity, chosen by the action code. Action
 * 1 checks the microphone permission and posts action 2 to the main looper. Action 2 creates the
 * AudioRecord and starts a thread running action 3. Action 3 reads samples in a loop and posts the
 * default action to the main handler once per reading, and action 0 stops the ripple view. The
 * steps share state through the activity's recording flag, audioRecord, lastLevel, noiseFloor and
 * minDb.
 */
package albenix;

import app.report.ErrorReporter;

import app.dispatch8.ActionTask;
import app.callback2.CallbackDispatcher;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.elderex.toolbox.functions.Noise.AlbeNixActivity;
import com.elderex.toolbox.functions.Noise.RippleView;

import app.permission.PermissionChecker;

public final class AlbeNixTask implements Runnable {
    public final int action;
    public final AlbeNixActivity activity;

    public AlbeNixTask(AlbeNixActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                AlbeNixActivity activity = this.activity;
                // Stops the ripple animation only when the binding and its secondary view exist,
                // so a call after the views are gone does nothing.
                if (!(activity.binding == null || (RippleView) activity.binding.secondary == null)) {
                    ((RippleView) activity.binding.secondary).stop();
                    return;
                }
                return;
            }
            case 1: {
                int bufferSize = AlbeNixActivity.minBufferSize;
                AlbeNixActivity activity = this.activity;
                // With the permission already granted, setup is posted to the main looper as
                // action 2; otherwise a dialog explains the need, and its answer goes to a
                // CallbackDispatcher with code 15.
                if (DialogManager.hasPermissions(activity.context, "android.permission.RECORD_AUDIO")) {
                    new Handler(Looper.getMainLooper()).post(new AlbeNixTask(activity, 2));
                } else {
                    DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(activity, 15), activity, "权限说明", "为了测量环境噪音，需要使用麦克风权限。\n\n应用仅在测量噪音时使用麦克风，不会进行任何录音操作。", "授权", "取消", "", false);
                }
                return;
            }
            case 2: {
                AlbeNixActivity activity = this.activity;
                // The recording flag blocks a second setup while one is active; it is set before
                // the checks, so each early exit below clears it again.
                if (!activity.recording) {
                    activity.recording = true;
                    try {
                        if (PermissionChecker.checkPermission(activity, "android.permission.RECORD_AUDIO") != 0) {
                            AppUtils.showFadingToast(activity, "需要录音权限来测量噪音");
                            activity.recording = false;
                            return;
                        }
                        // An earlier recorder is stopped and released before a new one replaces
                        // it; a failure there is only logged, so setup still goes on.
                        if (activity.audioRecord != null) {
                            try {
                                activity.audioRecord.stop();
                                activity.audioRecord.release();
                                activity.audioRecord = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        activity.audioRecord = new AudioRecord(1, 8000, 1, 2, AlbeNixActivity.minBufferSize);
                        // Any state other than 1 counts as failure: the recorder is released at
                        // once and the flag cleared.
                        if (activity.audioRecord.getState() != 1) {
                            activity.audioRecord.release();
                            activity.audioRecord = null;
                            AppUtils.showFadingToast(activity, "初始化录音器失败，请重试");
                            activity.recording = false;
                            return;
                        }
                        ((RippleView) activity.binding.secondary).start();
                        new Thread(new AlbeNixTask(activity, 3)).start();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = "初始化噪音检测失败：录音器状态异常，请重试";
                        // IllegalStateException keeps the fixed message, while any other exception
                        // gets a message that ErrorReporter.appendMessage builds from the
                        // exception and the prefix builder; both paths end in stopRecording.
                        if (!(e instanceof IllegalStateException)) {
                            StringBuilder sb = new StringBuilder("初始化噪音检测失败：");
                            message = ErrorReporter.appendMessage(e, sb);
                        }
                        AppUtils.showFadingToast(activity, message);
                        activity.stopRecording();
                        return;
                    }
                }
                return;
            }
            case 3: {
                AlbeNixActivity activity = this.activity;
                int bufferSize = AlbeNixActivity.minBufferSize;
                activity.getClass();
                try {
                    // startRecording sits inside the try, so a failure here is posted to the main
                    // handler as ActionTask 20, and the finally block still calls stopRecording.
                    activity.audioRecord.startRecording();
                    int sampleCount = AlbeNixActivity.minBufferSize;
                    short[] buffer = new short[sampleCount];
                    while (activity.recording) {
                        int read = activity.audioRecord.read(buffer, 0, AlbeNixActivity.minBufferSize);
                        // Mean of the squared samples, expressed in decibels
                        long sum = 0L;
                        for (int i = 0; i < read; i++) {
                            short sample = buffer[i];
                            sum += (long) (sample * sample);
                        }
                        // Example: if every sample read is 100, the mean square is 10000, and 10 *
                        // log10(10000) gives 40. A read count of 0 gives NaN and a zero sum gives
                        // negative infinity; neither passes the test below, so lastLevel keeps its
                        // previous value.
                        double decibels = (10.0d * Math.log10(((double) sum) / ((double) read))) / 1.0d;
                        if (decibels > 10.0d) {
                            activity.lastLevel = (int) decibels;
                        }
                        int level = activity.lastLevel;
                        // noiseFloor only rises and minDb only falls; because of the else, a
                        // reading that raises noiseFloor is not compared with minDb.
                        if (level > activity.noiseFloor) {
                            activity.noiseFloor = level;
                        } else if (level < activity.minDb) {
                            activity.minDb = level;
                        }
                        // The display update runs on the main thread as the default action,
                        // reading lastLevel there.
                        activity.mainHandler.post(new AlbeNixTask(activity, 4));
                        synchronized (activity.lock) {
                            try {
                                // Waits 1000 / refreshIntervalSec milliseconds between passes, for
                                // example 500 ms when it is 2; a notify on the same lock ends the
                                // wait early.
                                activity.lock.wait(1000 / activity.refreshIntervalSec);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.mainHandler.post(new ActionTask(20, activity, e));
                } finally {
                    activity.stopRecording();
                }
                return;
            }
            default: {
                AlbeNixActivity activity = this.activity;
                ((TextView) activity.binding.primary).setText(String.valueOf(activity.lastLevel));
                int level = activity.lastLevel;
                String description = "";
                // Bounds are strict, so exact multiples of ten from 10 to 100 match no branch: at
                // 30 the description stays empty and the tertiary text keeps its previous value.
                if (level < 10) {
                    description = "安静的环境";
                } else if (level > 10 && level < 20) {
                    description = "钟表的滴答环境";
                } else if (level > 20 && level < 30) {
                    description = "在图书馆环境";
                } else if (level > 30 && level < 40) {
                    description = "公园舒适环境";
                } else if (level > 40 && level < 50) {
                    description = "静谧的小道环境";
                } else if (level > 50 && level < 60) {
                    description = "正常的交流讨论环境";
                } else if (level > 60 && level < 70) {
                    description = "繁忙的街道里的环境";
                } else if (level > 70 && level < 80) {
                    description = "手机铃声响起的环境";
                } else if (level > 80 && level < 90) {
                    description = "摇滚音乐的聚会厅环境";
                } else if (level > 90 && level < 100) {
                    description = "刺耳的雷声环境";
                } else if (level > 100) {
                    description = "人无法忍受的环境";
                }
                if (!description.isEmpty()) {
                    ((TextView) activity.binding.tertiary).setText(description);
                }
                activity.updateColor(activity.lastLevel);
                return;
            }
        }
    }
}
