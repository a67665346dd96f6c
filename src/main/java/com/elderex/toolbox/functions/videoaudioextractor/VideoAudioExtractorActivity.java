/*
 * Extracts the audio track from a user-picked video and saves it as an ADTS-framed AAC file under
 * a subfolder of the public Downloads directory. onCreate builds the toolbar screen and registers
 * the permission launcher. checkPermissionAndExtract requests write permission where it is needed
 * and otherwise calls startExtract. startExtract fixes outputPath, shows a loading dialog and
 * starts a background thread. extractAudio either copies AAC samples directly or decodes and
 * re-encodes other formats to AAC, prefixing each frame with a header from writeAdtsHeader.
 */
package com.elderex.toolbox.functions.videoaudioextractor;

import app.binding.ToolbarBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import app.videoaudio.VideoAudioClickListener;
import app.videoaudio.VideoAudioExtractTask;
import app.videoaudio.VideoAudioResultCallback;

import app.text.UrlBuilder;

import views.ViewFinder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class VideoAudioExtractorActivity extends ThemedActivity {

    public static final int REQUEST_CODE = 0;
    public ToolbarBinding binding;
    public String videoPath;
    public Uri videoUri;
    public String outputPath;
    public ActivityResultLauncher launcher;

    /**
     * Registering the GetContent contract while the activity is being constructed meets the
     * Activity Result API rule that launchers be registered before the activity is started;
     * VideoAudioResultCallback with mode 1 receives the picked content.
     */
    public VideoAudioExtractorActivity() {
        registerForActivityResult(new ActivityResultContracts.GetContent(), new VideoAudioResultCallback(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and its root is later cast to ConstraintLayout
        // and passed to setContentView.
        View view = getLayoutInflater().inflate(2131558700, null, false);
        // missingId always holds the ID currently being looked up, so if a lookup fails the
        // exception below names exactly that view.
        int missingId = 2131362696;
        LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(view, 2131362696);
        if (container != null) {
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new ToolbarBinding(root, container, toolbar);
                setContentView(root);
                // The permission launcher is created only here, so checkPermissionAndExtract
                // relies on onCreate having run first.
                launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new VideoAudioResultCallback(this, 0));
                //注册导航键返回事件
                binding.toolbar.setNavigationOnClickListener(new VideoAudioClickListener(this, 0));
                //载入菜单的xml内容
                binding.toolbar.inflateMenu(2131689530);
                //菜单的点击事件监听
                binding.toolbar.setOnMenuItemClickListener(new VideoAudioResultCallback(this, 2));


                binding.container.setOnClickListener(new VideoAudioClickListener(this, 1));
                return;
            }
        }
        // Reached only when the container or the toolbar was not found in the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing until a video Uri has been chosen; the permission check applies only on Android
     * 10 (API 29) and earlier. If permission is missing it launches the request and returns, so
     * extraction never starts in that call.
     */
    public final void checkPermissionAndExtract() {
        if (videoUri == null) return;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }
        startExtract();
    }

    /**
     * Prepares the output location, shows progress and hands the work to a new thread. outputPath
     * is assigned before the thread starts, so the background work sees the path chosen here.
     */
    public final void startExtract() {
        // 创建输出目录
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS),
                "奇妙工具箱/提取的音频");
        // mkdirs is tried only when the folder is missing; if it fails, a toast is shown and the
        // method returns before outputPath or the dialog are touched.
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            AppUtils.showFadingToast(self, "无法创建输出目录");
            return;
        }

        // 生成输出文件名
        String timestamp = UrlBuilder.format(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
        // The name is "audio_" plus a yyyyMMdd_HHmmss timestamp plus ".aac", so two starts within
        // the same second produce the same path, and the second FileOutputStream truncates the
        // first file.
        outputPath = new File(outputDir, UrlBuilder.concat("audio_", timestamp, ".aac")).getAbsolutePath();

        // 显示处理进度对话框
        DialogManager.getInstance().showLoadingDialog(self, "正在提取音频...");

        // 在后台线程中执行提取任务
        Thread extractThread = new Thread(new VideoAudioExtractTask(this, 0));
        // The loading dialog is already visible when the thread starts, so whatever ends the work
        // has to dismiss it.
        extractThread.setPriority(Thread.MAX_PRIORITY); // 设置最高优先级
        extractThread.start();
    }


    /**
     * Fills the 7-byte ADTS header, whose frame-length field counts the header itself. Example:
     * 44100 Hz, 2 channels, aacFrameSize 378 gives index 4, so byte 2 is 0x40+16+0=0x50, byte 3 is
     * (2<<6)+0=0x80, byte 4 is 378>>3=0x2F, and byte 5 is (2<<5)+0x1F=0x5F.
     */
    public static void writeAdtsHeader(int sampleRate, byte[] header, int channels, int aacFrameSize) {
        int sampleRateIndex;
        // Each case maps a rate to its ADTS sampling-frequency index. Any unlisted rate falls back
        // to index 4, so the header then declares 44100 Hz whatever the real rate is.
        switch (sampleRate) {
            case 96000:
                sampleRateIndex = 0;
                break;
            case 88200:
                sampleRateIndex = 1;
                break;
            case 64000:
                sampleRateIndex = 2;
                break;
            case 48000:
                sampleRateIndex = 3;
                break;
            case 44100:
                sampleRateIndex = 4;
                break;
            case 32000:
                sampleRateIndex = 5;
                break;
            case 24000:
                sampleRateIndex = 6;
                break;
            case 22050:
                sampleRateIndex = 7;
                break;
            case 16000:
                sampleRateIndex = 8;
                break;
            case 12000:
                sampleRateIndex = 9;
                break;
            case 11025:
                sampleRateIndex = 10;
                break;
            case 8000:
                sampleRateIndex = 11;
                break;
            case 7350:
                sampleRateIndex = 12;
                break;
            default:
                sampleRateIndex = 4;
                break;
        }

        // The 12-bit 0xFFF sync word fills byte 0 and the top of byte 1; 0xF9 marks an MPEG-2
        // stream with no CRC, which is why the header stays at 7 bytes.
        header[0] = (byte) 0xFF;
        header[1] = (byte) 0xF9;
        // 0x40 sets the profile bits to AAC LC. The 3-bit channel count is split: its high bit
        // goes here and its low two bits go to the top of byte 3.
        header[2] = (byte) (0x40 + (sampleRateIndex << 2) + (channels >> 2));
        // The 13-bit frame length is spread over three bytes: bits 11-12 here, bits 3-10 in byte 4
        // and bits 0-2 in the top of byte 5.
        header[3] = (byte) (((channels & 3) << 6) + (aacFrameSize >> 11));
        header[4] = (byte) ((aacFrameSize & 0x7FF) >> 3);
        // 0x1F here and 0xFC in byte 6 set the buffer-fullness field to all ones, with zero extra
        // raw data blocks.
        header[5] = (byte) (((aacFrameSize & 7) << 5) + 0x1F);
        header[6] = (byte) 0xFC;
    }

    /**
     * Blocking; it throws IOException if there is no audio track or on I/O failure. The outer
     * finally releases the extractor on every path, including the early AAC return.
     */
    public final void extractAudio(Uri videoUri, String outputPath) throws IOException { //从视频中提取音频
        MediaExtractor extractor = new MediaExtractor();
        try {
        extractor.setDataSource(self, videoUri, null);

        // 查找音频轨道
        int audioTrackIndex = -1;
        String mime = null;
        MediaFormat audioFormat = null;

        // The first track whose MIME starts with "audio/" wins. After the break, mime and
        // audioFormat both describe that track.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                audioTrackIndex = i;
                audioFormat = format;
                break;
            }
        }

        if (audioTrackIndex < 0) {
            throw new IOException("没有找到音频轨道");
        }

        // 选择音频轨道
        extractor.selectTrack(audioTrackIndex);

        // 检查是否已经是AAC格式
        if (mime.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
            // 如果已经是AAC格式，直接提取
            try (FileOutputStream fos = new FileOutputStream(outputPath);
                 BufferedOutputStream bos = new BufferedOutputStream(fos, 8 * 1024 * 1024)) { // 8MB缓冲区

                ByteBuffer inputBuffer = ByteBuffer.allocateDirect(4 * 1024 * 1024); // 使用直接缓冲区
                byte[] data = new byte[4 * 1024 * 1024]; // 复用byte数组
                byte[] adtsHeader = new byte[7]; // ADTS头部固定为7字节

                int sampleSize;
                int frameCount = 0;

                // readSampleData returns a negative size once the track is exhausted, which ends
                // the copy.
                while ((sampleSize = extractor.readSampleData(inputBuffer, 0)) >= 0) {
                    // 从 ByteBuffer 读取数据到 byte 数组
                    inputBuffer.get(data, 0, sampleSize);
                    inputBuffer.clear(); // 清空以便下次使用

                    // Example: a 371-byte sample gives 378, because the ADTS length includes the
                    // 7-byte header.
                    int aacFrameSize = sampleSize + 7; // ADTS头部大小 + 音频数据大小

                    int channels = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    int sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

                    // 写入ADTS头部
                    writeAdtsHeader(sampleRate, adtsHeader, channels, aacFrameSize);


                    bos.write(adtsHeader);

                    // 写入音频数据
                    bos.write(data, 0, sampleSize);

                    frameCount++;
                    // The stream is flushed after every 10 frames, so progress reaches the file in
                    // steps rather than only when the 8 MB buffer fills or the stream closes.
                    if (frameCount >= 10) {
                        bos.flush();
                        frameCount = 0;
                    }

                    extractor.advance();
                }
            }
            // Returning here skips codec setup entirely; the outer finally still releases the
            // extractor.
            return;
        }

        // 如果不是AAC格式，需要转码
        MediaCodec audioDecoder = MediaCodec.createDecoderByType(audioFormat.getString(MediaFormat.KEY_MIME));
        audioDecoder.configure(audioFormat, null, null, 0);
        audioDecoder.start();

        MediaFormat outputFormat = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        // The LC profile matches the profile bits that writeAdtsHeader hard-codes.
        outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, 192000);
        outputFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);

        MediaCodec audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        audioEncoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        audioEncoder.start();

        try (FileOutputStream fos = new FileOutputStream(outputPath);
             BufferedOutputStream bos = new BufferedOutputStream(fos, 8 * 1024 * 1024)) { // 8MB缓冲区

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encoderBufferInfo = new MediaCodec.BufferInfo();
            boolean allInputExtracted = false;
            boolean allOutputWritten = false;
            byte[] adtsHeader = new byte[7];
            int writeCount = 0;
            int pendingDecoderIndex = -1;

            // Each pass makes three non-blocking steps with 1000 µs timeouts: feed the decoder,
            // move decoder output to the encoder, and drain the encoder. The loop runs until the
            // encoder emits end-of-stream.
            while (!allOutputWritten) {
                // 读取解码器的输入数据
                if (!allInputExtracted) {
                    int inputBufIndex = audioDecoder.dequeueInputBuffer(1000);
                    if (inputBufIndex >= 0) {
                        ByteBuffer inputBuffer = audioDecoder.getInputBuffer(inputBufIndex);
                        inputBuffer.clear();
                        int sampleSize = extractor.readSampleData(inputBuffer, 0);
                        // At the end of the track, an empty buffer flagged end-of-stream is queued
                        // so the decoder can flush and later signal EOS itself.
                        if (sampleSize < 0) {
                            audioDecoder.queueInputBuffer(inputBufIndex, 0, 0, 0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            allInputExtracted = true;
                        } else {
                            long presentationTimeUs = extractor.getSampleTime();
                            audioDecoder.queueInputBuffer(inputBufIndex, 0, sampleSize,
                                    presentationTimeUs, 0);
                            extractor.advance();
                        }
                    }
                }

                // 从解码器获取输出并送入编码器
                int outputBufIndex = pendingDecoderIndex >= 0 ? pendingDecoderIndex
                        : audioDecoder.dequeueOutputBuffer(bufferInfo, 1000);
                if (outputBufIndex >= 0) {
                    ByteBuffer decoderOutput = audioDecoder.getOutputBuffer(outputBufIndex);
                    
                    // 将PCM数据送入编码器
                    int encoderInputBufIndex = audioEncoder.dequeueInputBuffer(1000);
                    if (encoderInputBufIndex >= 0) {
                        ByteBuffer encoderInput = audioEncoder.getInputBuffer(encoderInputBufIndex);
                        encoderInput.clear();
                        
                        if (decoderOutput != null) {
                            encoderInput.put(decoderOutput);
                        }
                        
                        // The decoder's EOS flag is passed on to the encoder, and that flag is
                        // what eventually stops the loop.
                        boolean isEOS = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        audioEncoder.queueInputBuffer(encoderInputBufIndex, 0, bufferInfo.size,
                                bufferInfo.presentationTimeUs,
                                isEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        
                        if (isEOS) {
                            allInputExtracted = true;
                        }
                        audioDecoder.releaseOutputBuffer(outputBufIndex, false);
                        pendingDecoderIndex = -1;
                    } else {
                        // The encoder had no free input, so the decoder buffer is kept (not
                        // released) for the next pass.
                        pendingDecoderIndex = outputBufIndex;
                    }
                    
                }

                // 从编码器获取AAC数据并写入文件
                int encoderOutputBufIndex = audioEncoder.dequeueOutputBuffer(encoderBufferInfo, 1000);
                if (encoderOutputBufIndex >= 0) {
                    ByteBuffer outBuffer = audioEncoder.getOutputBuffer(encoderOutputBufIndex);
                    
                    // Codec-config output is dropped by zeroing its size, because each ADTS header
                    // already carries the rate, channel and profile information.
                    if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // 忽略配置数据
                        encoderBufferInfo.size = 0;
                    }
                    
                    if (encoderBufferInfo.size > 0) {
                        byte[] outData = new byte[encoderBufferInfo.size];
                        outBuffer.position(encoderBufferInfo.offset);
                        outBuffer.get(outData);
                        
                        // 写入ADTS头部
                        int sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        int channels = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                        // The source format's rate and channels are used here; they equal what the
                        // encoder was configured with.
                        writeAdtsHeader(sampleRate, adtsHeader, channels, outData.length + 7);
                        
                        bos.write(adtsHeader);
                        bos.write(outData);
                        
                        writeCount++;
                        if (writeCount >= 10) {
                            // 每写入10个音频包就刷新一次缓冲区
                            bos.flush();
                            writeCount = 0;
                        }
                    }
                    
                    audioEncoder.releaseOutputBuffer(encoderOutputBufIndex, false);
                    
                    // Only the encoder's end-of-stream output ends the loop; negative dequeue
                    // results such as timeouts just fall through to the next pass.
                    if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        allOutputWritten = true;
                    }
                }
            }
        } finally {
            // 清理资源
            audioDecoder.stop();
            audioDecoder.release();
            audioEncoder.stop();
            audioEncoder.release();
        }

        } finally {
            extractor.release();
        }
    }


}
