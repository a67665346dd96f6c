/*
 * Merges the video track of a chosen video with the audio track of a chosen audio file into a new
 * MP4 under the public Downloads folder. onCreate checks that every required child view exists,
 * keeps them in binding, and registers the permission and picker launchers and the click
 * listeners. pickAudioFile and refreshSelection lead to the action button calling startMerge.
 * startMerge validates the inputs and the storage permission, fixes outputPath, shows a loading
 * dialog and starts a MergeTaskRunnable on a max-priority thread. mergeTracks copies samples from
 * MediaExtractor into a MediaMuxer in two or three stages, and each stage reports through
 * updateProgress; showMergeResult reads the outputPath that startMerge stored.
 */
package com.elderex.toolbox.functions.zaldaVo;

import app.favor.ui.DeferredTaskRunnable;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.toolbox.callbacks.ToolboxCallback;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.elderex.toolbox.R;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import app.permission.PermissionChecker;

import app.wrapper.TaskHolder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.typeloader.TypeDeserializer;

import com.google.android.exoplayer2.ExoPlayer;

import zaldavo.callbacks.ZaldaVoResultListener;
import zaldavo.callbacks.ZaldaVoClickListener;
import zaldavo.callbacks.MergeTaskRunnable;

import app.adapter.ActionRunnable2;

import listeners.CheckBoxListener;

import views.ViewFinder;

import app.text.UrlBuilder;

import app.report.ErrorReporter;

/**
 * Holds the picked URIs, the output path, the shared progress value and a player that is stopped
 * in onStop and released in onDestroy.
 */
public class ZaldaVoActivity extends ThemedActivity {

    /**
     * Must be non-null, together with videoUri, before startMerge goes past its first check;
     * refreshSelection reads it to show the file name.
     */
    public Uri audioUri;
    public Uri videoUri;

    public boolean replaceOriginalAudio = true;

    public TypeDeserializer binding;
    /**
     * Set by startMerge before the worker thread starts and read later by showMergeResult, so a
     * result shown without a merge would see null.
     */
    public String outputPath;
    /**
     * Registered in onCreate with result listener mode 1 and launched by pickAudioFile with a
     * document picker intent.
     */
    public ActivityResultLauncher pickerLauncher;

    /**
     * Registered in onCreate with result listener mode 0; startMerge launches it for
     * WRITE_EXTERNAL_STORAGE on older API levels.
     */
    public ActivityResultLauncher permissionLauncher;
    public static final int ZERO = 0;
    /**
     * Maps a Uri to its duration in microseconds and keeps at most 10 entries, evicting the least
     * recently used one.
     */
    public final LruCache durationCache = new LruCache<>(10);
    public ExoPlayer player;
    /**
     * Highest percent already sent to the UI; updateProgress uses it to drop values that do not
     * move forward, and startMerge resets it to 0.
     */
    public int lastProgress = 0;

    /**
     * Returns the media duration in microseconds, served from durationCache when present; a failed
     * read returns 0 without caching, so a later call tries again.
     */
    public final long getDuration(Uri uri) {

        Long cachedDuration = (Long) durationCache.get(uri);
        if (cachedDuration != null) {
            return cachedDuration;
        }


        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata value is in milliseconds, so "12500" becomes 12,500,000 µs; a missing
            // value makes parseLong throw, which the catch turns into 0.
            long durationUs = Long.parseLong(duration) * 1000; // 转换为微秒


            durationCache.put(uri, durationUs);
            return durationUs;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            // Release runs in finally, so the retriever is freed on both the success and the
            // failure path.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and attached by setContentView only after every required child
        // has been found.
        View root = getLayoutInflater().inflate(2131558443, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = 2131362696;
        LinearLayout primaryLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362696);
        if (primaryLayout != null) {
            missingId = 2131362815;
            ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(root, 2131362815);
            if (actionButton != null) {
                missingId = 2131363572;
                LinearLayout secondaryLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131363572);
                if (secondaryLayout != null) {
                    missingId = 2131363648;
                    PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(root, 2131363648);
                    if (playerView != null) {
                        missingId = 2131363975;
                        MaterialCheckBox checkBox = (MaterialCheckBox) ViewFinder.findChildViewById(root, 2131363975);
                        if (checkBox != null) {
                            missingId = 2131364133;
                            TextView infoText = (TextView) ViewFinder.findChildViewById(root, 2131364133);
                            if (infoText != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                if (toolbar != null) {
                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                    // Later code reaches the views through these fields: cache is
                                    // the toolbar, primary the first layout, secondary the action
                                    // button, listing the check box and tertiary the info text.
                                    binding = new TypeDeserializer(rootLayout, primaryLayout, actionButton, secondaryLayout,
                                            playerView, checkBox, infoText, toolbar, 4);
                                    setContentView(rootLayout);

                                    // Runs DeferredTaskRunnable on its own minimum-priority thread
                                    // so it does not compete with UI work.
                                    Thread thread = new Thread(new DeferredTaskRunnable(6));
                                    thread.setPriority(Thread.MIN_PRIORITY);
                                    thread.start();
                                    // Result launchers have to be registered while the activity is
                                    // being created, before it starts, so they are set up here
                                    // rather than when first used.
                                    this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ZaldaVoResultListener(this, 0));
                                    this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ZaldaVoResultListener(this, 1));
                                    ((MaterialToolbar) binding.cache).setNavigationOnClickListener(new ZaldaVoClickListener(this, 0));
                                    ((LinearLayout) binding.primary).setOnClickListener(new ZaldaVoClickListener(this, 1));
                                    ((ExtendedFloatingActionButton) binding.secondary).setOnClickListener(new ZaldaVoClickListener(this, 2));
                                    ((MaterialCheckBox) binding.listing).setOnCheckedChangeListener(new CheckBoxListener(this, 7));
                                    ((TextView) binding.tertiary).setOnClickListener(new ZaldaVoClickListener(this, 3));
                                    // Returning here skips the throw that is reached only when
                                    // some lookup failed.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // Clearing the reference after release keeps the null check in onStop from touching a
        // released player.
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only stops playback; the player object is kept until onDestroy.
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 选择音频文件
     */
    public final void pickAudioFile() {
        try {

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("audio/*");


            String[] mimeTypes = {
                    "audio/mpeg", "audio/mp4", "audio/aac", "audio/x-aac",
                    "audio/3gpp", "audio/3gpp2", "audio/mp4a-latm", "audio/mpeg-4",
                    "audio/ogg", "audio/x-wav", "audio/wav", "audio/flac"
            };
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            // Asks for read access to the returned document URI so it can be opened later by the
            // extractors and the metadata retriever.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // When no app handles ACTION_OPEN_DOCUMENT, ACTION_GET_CONTENT is launched with the
            // same category, type, MIME list and flag.
            if (intent.resolveActivity(getPackageManager()) != null) {
                pickerLauncher.launch(intent);
            } else {
                Intent fallbackIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fallbackIntent.addCategory(Intent.CATEGORY_OPENABLE);
                fallbackIntent.setType("audio/*");
                fallbackIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                fallbackIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pickerLauncher.launch(fallbackIntent);
            }
        } catch (Exception e) {
            // Any failure while building or launching the intent is reported with a fixed prefix
            // instead of crashing the activity.
            ErrorReporter.reportError(e, new StringBuilder("选择音频文件时出错: "), self);
        }
    }

    /**
     * 刷新选择状态
     */
    public final void refreshSelection() {
        // Starts from a generic "audio selected" text that is used when the name query fails or
        // finds nothing. The method then shows the text and turns the action button into the
        // start-merge button with listener mode 4.
        String info = "已选择音频文件";

        try {

            if (audioUri != null) {
                String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
                // Reads only the DISPLAY_NAME column of the picked URI; try-with-resources closes
                // the cursor, and a null cursor or an empty result keeps the default text.
                try (Cursor cursor = getContentResolver().query(audioUri, projection, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                        if (nameIndex != -1) {
                            info = "已选择: " + cursor.getString(nameIndex);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }


        ((TextView) binding.tertiary).setText(info);
        ((TextView) binding.tertiary).setVisibility(View.VISIBLE);
        ((ExtendedFloatingActionButton) binding.secondary).setText("开始合并");
        ((ExtendedFloatingActionButton) binding.secondary).setOnClickListener(new ZaldaVoClickListener(this, 4));
        ((ExtendedFloatingActionButton) binding.secondary).setIconResource(R.drawable.round_play_circle_24);
    }


    /**
     * Validates inputs and permission, prepares the output file and dialogs, then hands the work
     * to a background thread; the UI thread never runs the copy itself.
     */
    public final void startMerge() {
        if (videoUri == null || audioUri == null) {
            AppUtils.showFadingToast(self, "请先选择视频和音频文件");
            return;
        }

        // On API 29 and lower, writing into the public Downloads folder needs
        // WRITE_EXTERNAL_STORAGE, so the request is launched and this call ends; the merge does
        // not continue here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (PermissionChecker.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }


        // Output goes into a fixed subfolder of the public Downloads directory.
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "奇妙工具箱/合并的视频");
        if (!outputDir.exists()) {
            boolean mkdirs = outputDir.mkdirs();
            // mkdirs returns false when the folder cannot be created, and the merge stops with a
            // toast instead of failing later in MediaMuxer.
            if (!mkdirs) {
                AppUtils.showFadingToast(self, "无法创建输出目录");
                return;
            }
        }

        // 生成输出文件名
        String timeStamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
        // The timestamp gives names of the form VID_yyyyMMdd_HHmmss.mp4, so two merges within the
        // same second would get the same name.
        String outputFileName = "VID_" + timeStamp + ".mp4";
        File outputFile = new File(outputDir, outputFileName);
        // Stored in the field so showMergeResult can show and scan the same file.
        outputPath = outputFile.getAbsolutePath();


        // Clears any loading or progress dialog left over from an earlier attempt before a new one
        // is shown.
        DialogManager.getInstance().dismissLoadingDialog();
        DialogManager.getInstance().dismissProgressDialog();


        // Without this reset, updateProgress would drop every value below the previous run's last
        // percent.
        lastProgress = 0;


        DialogManager.getInstance().showLoadingDialog(self, "正在合并音视频...");


        // Fills durationCache ahead of time so the calls inside mergeTracks are answered from the
        // cache; a failed read is stored nowhere and simply returns 0.
        try {
            getDuration(videoUri);
            getDuration(audioUri);
        } catch (Exception ignored) {
        }

        Thread thread = new Thread(new MergeTaskRunnable(this, 0));
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * Blocks until all samples are copied; execute true drops the video file's own audio (2
     * stages), false keeps it as an extra track (3 stages).
     */
    public final void mergeTracks(Uri videoDesc, Uri audioDesc, String outputPath, boolean execute) throws IOException {
        TaskHolder holder = new TaskHolder(13);

        try {
            // Raises the calling thread's priority for the copy; the finally block sets it back to
            // the default.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception ignored) {

        }


        // 初始化视频提取器
        MediaExtractor videoExtractor = new MediaExtractor();
        try {
            // Each setup step that fails releases what was already created and rethrows as
            // IOException with the cause's message.
            videoExtractor.setDataSource(this, videoDesc, null);
        } catch (Exception e) {
            throw new IOException("无法访问视频文件: " + e.getMessage());
        }

        // 初始化音频提取器
        MediaExtractor audioExtractor = new MediaExtractor();
        try {
            audioExtractor.setDataSource(this, audioDesc, null);
        } catch (Exception e) {
            videoExtractor.release();
            throw new IOException("无法访问音频文件: " + e.getMessage());
        }

        // 初始化合并器
        MediaMuxer muxer;
        try {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            videoExtractor.release();
            audioExtractor.release();
            throw new IOException("无法创建输出文件: " + e.getMessage());
        }

        try {

            // -1 marks "not found" for each track index.
            int videoTrackIndex = -1;
            int audioTrackIndex = -1;
            int originalAudioTrackIndex = -1;

            // There is no break, so the last video track of the file wins, and an audio track
            // there is noted only when the original audio is kept.
            for (int i = 0; i < videoExtractor.getTrackCount(); i++) {
                MediaFormat format = videoExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    videoTrackIndex = i;
                } else if (mime.startsWith("audio/") && !execute) {
                    originalAudioTrackIndex = i;
                }
            }


            // Takes the first audio track of the audio file and stops looking.
            for (int i = 0; i < audioExtractor.getTrackCount(); i++) {
                MediaFormat format = audioExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    audioTrackIndex = i;
                    break;
                }
            }


            // A missing track aborts before the muxer is started; finally still releases the
            // extractors and the muxer.
            if (videoTrackIndex == -1) {
                throw new IOException("找不到视频轨道");
            }
            if (audioTrackIndex == -1) {
                throw new IOException("找不到音频轨道");
            }

            // 总步骤数量
            int totalSteps = execute ? 2 : 3;


            // A single BufferInfo is reused by all stages because each write fills every field
            // again before use.
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();


            // All tracks are added before muxer.start, since MediaMuxer accepts no new tracks
            // after it has started.
            videoExtractor.selectTrack(videoTrackIndex);
            MediaFormat videoFormat = videoExtractor.getTrackFormat(videoTrackIndex);
            int muxerVideoTrack = muxer.addTrack(videoFormat);


            audioExtractor.selectTrack(audioTrackIndex);
            MediaFormat audioFormat = audioExtractor.getTrackFormat(audioTrackIndex);
            int muxerAudioTrack = muxer.addTrack(audioFormat);

            int muxerOriginalAudioTrack = -1;
            // The original audio track is selected only long enough to read its format, then
            // unselected so the video pass reads nothing but video samples.
            if (!execute && originalAudioTrackIndex != -1) {
                videoExtractor.selectTrack(originalAudioTrackIndex);
                MediaFormat originalAudioFormat = videoExtractor.getTrackFormat(originalAudioTrackIndex);
                muxerOriginalAudioTrack = muxer.addTrack(originalAudioFormat);
                videoExtractor.unselectTrack(originalAudioTrackIndex);
            }

            // From here on, only writeSampleData calls are allowed until stop.
            muxer.start();


            // These durations scale the progress values; after startMerge they come from
            // durationCache.
            long videoDuration = getDuration(videoDesc);
            long audioDuration = getDuration(audioDesc);


            // Stage one copies every video sample and covers 0 to 1/totalSteps of the bar.
            copyVideoSamples(videoExtractor, muxer, videoTrackIndex, muxerVideoTrack,
                    bufferInfo, holder, videoDuration, totalSteps);


            // Counts finished stages so writeAudioTrack knows where its part of the bar starts.
            int currentStep = 1;
            updateProgress((int) (100.0f * currentStep / totalSteps));


            // When the original audio is kept but no such track exists, stage two is skipped and
            // currentStep stays 1. With totalSteps at 3, the audio stage then covers 33 to 66 and
            // the bar jumps to 100 at the end.
            if (!execute && originalAudioTrackIndex != -1) {
                copyAudioFromVideo(videoExtractor, muxer, videoTrackIndex, originalAudioTrackIndex,
                        muxerOriginalAudioTrack, bufferInfo, holder, videoDuration, totalSteps);
                currentStep = 2;
                updateProgress((int) (100.0f * currentStep / totalSteps));
            }


            // The new audio is cut off at the video's duration; a shorter audio track just ends
            // early.
            writeAudioTrack(audioExtractor, muxer, audioTrackIndex, muxerAudioTrack,
                    bufferInfo, holder, videoDuration, audioDuration, totalSteps, currentStep);


            // 100 always passes updateProgress's filter, so the UI ends on a full bar.
            updateProgress(100);

        } finally {
            // 清理资源
            try {
                // Each release sits in its own try so a failure in one does not skip the rest.
                videoExtractor.release();
            } catch (Exception ignored) {
            }
            try {
                audioExtractor.release();
            } catch (Exception ignored) {
            }
            try {
                // stop writes the final MP4 structure and must come before release.
                muxer.stop();
            } catch (Exception ignored) {
            }
            try {
                muxer.release();
            } catch (Exception ignored) {
            }

            try {
                // Sets the thread back from the raised priority chosen at the start of the method.
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * thumbnailTrackIndex is the video track in the extractor. Each sample is written at once with
     * its own timestamp and flags; progress for this first stage runs from 0 to 1/totalSteps.
     */
    public final void copyVideoSamples(MediaExtractor extractor, MediaMuxer muxer, int thumbnailTrackIndex, int outputTrackIndex,
                                       MediaCodec.BufferInfo bufferInfo, TaskHolder holder,
                                       long videoDuration, int totalSteps) {
        extractor.selectTrack(thumbnailTrackIndex);
        // The buffer comes from the holder and is given back at the end; it must be large enough
        // for the biggest sample.
        ByteBuffer buffer = holder.acquireBuffer();

        // The five-slot arrays keep the latest samples; the progress check runs each time the slot
        // index wraps, that is once every five samples.
        long[] presentationTimeArray = new long[5];
        int[] sizeArray = new int[5];
        int[] flagsArray = new int[5];
        int arrayIndex = 0;
        int frameCount = 0;
        int lastUpdateFrameCount = 0;
        int lastPercent = -1;

        while (true) {
            int sampleSize = extractor.readSampleData(buffer, 0);
            // A negative size means the extractor has no more samples for the selected track.
            if (sampleSize < 0) break;

            long presentationTime = extractor.getSampleTime();
            presentationTimeArray[arrayIndex] = presentationTime;
            sizeArray[arrayIndex] = sampleSize;
            flagsArray[arrayIndex] = extractor.getSampleFlags();

            bufferInfo.offset = 0;
            bufferInfo.size = sampleSize;
            bufferInfo.presentationTimeUs = presentationTimeArray[arrayIndex];
            bufferInfo.flags = flagsArray[arrayIndex];

            muxer.writeSampleData(outputTrackIndex, buffer, bufferInfo);
            extractor.advance();

            arrayIndex++;
            if (arrayIndex >= 5) {
                frameCount += arrayIndex;
                arrayIndex = 0;


                // Progress is computed once at least 10 samples have passed since the last update,
                // in practice every 10 samples.
                if (frameCount - lastUpdateFrameCount >= 10) {

                    float currentSeconds = presentationTime / 1000000.0f;
                    float totalSeconds = videoDuration / 1000000.0f;
                    float currentStepProgress = currentSeconds / totalSeconds;
                    // Example: sample time 10 s of a 20 s video with totalSteps 2 gives 0.5 / 2 =
                    // 0.25, so 25 percent.
                    float totalProgress = (0 + currentStepProgress) / totalSteps;
                    int percentValue = (int) (totalProgress * 100);


                    if (percentValue != lastPercent) {
                        updateProgress(percentValue);
                        lastPercent = percentValue;
                    }
                    lastUpdateFrameCount = frameCount;
                }
            }


        }


        // Marks the stage as done: with totalSteps 3 the value is (int) 33.3 = 33, with 2 it is
        // 50.
        float currentStepProgress = 1.0f;
        float totalProgress = (0 + currentStepProgress) / totalSteps;
        int percentValue = (int) (totalProgress * 100);


        if (percentValue != lastPercent) {
            updateProgress(percentValue);
        }

        holder.releaseBuffer(buffer);
    }

    /**
     * Copies the video file's own audio after the video pass, placing this stage between
     * 1/totalSteps and 2/totalSteps.
     */
    public final void copyAudioFromVideo(MediaExtractor videoExtractor, MediaMuxer muxer,
                                         int thumbnailTrackIndex, int audioTrackIndex, int outputTrackIndex,
                                         MediaCodec.BufferInfo bufferInfo, TaskHolder holder,
                                         long videoDuration, int totalSteps) {
        // 取消选择视频轨道，选择音频轨道
        videoExtractor.unselectTrack(thumbnailTrackIndex);
        // After the video pass the extractor sits at its end, so it swaps the selected track and
        // seeks back to the start before reading audio.
        videoExtractor.selectTrack(audioTrackIndex);
        videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        ByteBuffer buffer = holder.acquireBuffer();

        // Ten-slot arrays: the check runs every 10 samples and an update comes after at least 30
        // samples.
        long[] presentationTimeArray = new long[10];
        int[] sizeArray = new int[10];
        int[] flagsArray = new int[10];
        int arrayIndex = 0;
        int frameCount = 0;
        int lastUpdateFrameCount = 0;
        int lastPercent = -1;

        while (true) {
            int sampleSize = videoExtractor.readSampleData(buffer, 0);
            if (sampleSize < 0) break;

            long presentationTime = videoExtractor.getSampleTime();
            presentationTimeArray[arrayIndex] = presentationTime;
            sizeArray[arrayIndex] = sampleSize;
            flagsArray[arrayIndex] = videoExtractor.getSampleFlags();

            bufferInfo.offset = 0;
            bufferInfo.size = sampleSize;
            bufferInfo.presentationTimeUs = presentationTimeArray[arrayIndex];
            bufferInfo.flags = flagsArray[arrayIndex];

            muxer.writeSampleData(outputTrackIndex, buffer, bufferInfo);
            videoExtractor.advance();

            arrayIndex++;
            if (arrayIndex >= 10) {
                frameCount += arrayIndex;
                arrayIndex = 0;


                if (frameCount - lastUpdateFrameCount >= 30) {

                    float currentSeconds = presentationTime / 1000000.0f;
                    float totalSeconds = videoDuration / 1000000.0f;
                    float currentStepProgress = currentSeconds / totalSeconds;
                    // The 1 adds the finished video stage; halfway through with totalSteps 3 gives
                    // (1 + 0.5) / 3 = 0.5, so 50 percent.
                    float totalProgress = (1 + currentStepProgress) / totalSteps;
                    int percentValue = (int) (totalProgress * 100);


                    if (percentValue != lastPercent) {
                        updateProgress(percentValue);
                        lastPercent = percentValue;
                    }
                    lastUpdateFrameCount = frameCount;
                }
            }


        }


        // End of this stage: (1 + 1) / 3 gives 66 percent.
        float currentStepProgress = 1.0f;
        float totalProgress = (1 + currentStepProgress) / totalSteps;
        int percentValue = (int) (totalProgress * 100);


        if (percentValue != lastPercent) {
            updateProgress(percentValue);
        }

        holder.releaseBuffer(buffer);
    }

    /**
     * Writes track i of the audio file into outputTrackIndex, stopping at the video's duration;
     * progress starts at currentStep/totalSteps.
     */
    public final void writeAudioTrack(MediaExtractor audioExtractor, MediaMuxer muxer, int i, int outputTrackIndex,
                                      MediaCodec.BufferInfo bufferInfo, TaskHolder holder,
                                      long videoDuration, long audioDuration, int totalSteps, int currentStep) {

        // Unselecting and selecting the same track again leaves only track i selected before
        // reading.
        audioExtractor.unselectTrack(i);
        audioExtractor.selectTrack(i);

        ByteBuffer buffer = holder.acquireBuffer();

        // 批量更新进度
        long[] presentationTimeArray = new long[10];
        int[] sizeArray = new int[10];
        int[] flagsArray = new int[10];
        int arrayIndex = 0;
        int frameCount = 0;
        int lastUpdateFrameCount = 0;
        int lastPercent = -1;

        while (true) {
            int sampleSize = audioExtractor.readSampleData(buffer, 0);
            if (sampleSize >= 0) {
                long presentationTime = audioExtractor.getSampleTime();// 检查是否超过视频时长
                // Samples after the video's end are not written, so a longer audio file is trimmed
                // to the video's length.
                if (presentationTime > videoDuration) {
                    break;
                }


                presentationTimeArray[arrayIndex] = presentationTime;
                sizeArray[arrayIndex] = sampleSize;
                flagsArray[arrayIndex] = audioExtractor.getSampleFlags();


                bufferInfo.offset = 0;
                bufferInfo.size = sampleSize;
                bufferInfo.presentationTimeUs = presentationTimeArray[arrayIndex];
                bufferInfo.flags = flagsArray[arrayIndex];


                muxer.writeSampleData(outputTrackIndex, buffer, bufferInfo);
                audioExtractor.advance();


                arrayIndex++;
                if (arrayIndex >= 10) {
                    frameCount += arrayIndex;
                    arrayIndex = 0;


                    if (frameCount - lastUpdateFrameCount >= 30) {

                        // Progress here is measured against audioDuration, so a trimmed audio
                        // stops short of its full share before the final update below.
                        float currentSeconds = bufferInfo.presentationTimeUs / 1000000.0f;
                        float totalSeconds = audioDuration / 1000000.0f;
                        float currentStepProgress = currentSeconds / totalSeconds;
                        // Example: currentStep 2, totalSteps 3, audio halfway gives (2 + 0.5) / 3
                        // = 0.83, so 83 percent.
                        float totalProgress = (currentStep + currentStepProgress) / totalSteps;
                        int percentValue = (int) (totalProgress * 100);


                        if (percentValue != lastPercent) {
                            updateProgress(percentValue);
                            lastPercent = percentValue;
                        }
                        lastUpdateFrameCount = frameCount;
                    }
                }


            } else {
                break;
            }
        }


        // (currentStep + 1) / totalSteps is 1 when currentStep is 1 of 2 or 2 of 3, so the stage
        // ends at 100.
        float totalProgress = (currentStep + 1.0f) / totalSteps;
        int percent = (int) (totalProgress * 100.0f);
        if (percent != lastPercent) {
            updateProgress(percent);
        }
        holder.releaseBuffer(buffer);
    }


    //展示合并结果
    public final void showMergeResult() {
        // Closes both dialogs that startMerge and the progress updates may have shown.
        DialogManager.getInstance().dismissLoadingDialog();
        DialogManager.getInstance().dismissProgressDialog();


        String path = outputPath;


        // The media scanner broadcast registers the new file so other apps listing media can find
        // it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);


        // Shows the saved path with open, cancel and share buttons; ToolboxCallback mode 28
        // handles the choice.
        DialogManager.showConfirmDialog(self, "合并完成", "视频已保存到：\n" + outputPath, "打开", "取消", "分享", new ToolboxCallback(this, 28));
    }


    /**
     * Can be called from the worker thread; the UI change itself is posted with runOnUiThread.
     */
    public final void updateProgress(int percent) {
        // Drops values that are not higher than the last one sent unless they are 100: after 40, a
        // 33 is ignored, while 100 passes every time.
        if (percent <= lastProgress && percent < 100) {
            return;
        }
        lastProgress = percent;
        runOnUiThread(new ActionRunnable2(percent, 26, this));
    }
}
