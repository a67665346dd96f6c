/*
 * Passes an exception caught by CompressTask to ErrorReporter on the UI thread, with a message
 * prefix chosen by kind. Kind 0 marks a compression failure, and any other value marks an image
 * that could not be loaded.
 */
package app.imagecompress;

import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;

import app.report.ErrorReporter;

/**
 * 报告压缩或加载图片时的错误
 */
public final class ErrorReportTask implements Runnable {
    public final int kind;
    public final ImageCompressorActivity activity;
    public final Exception error;

    public ErrorReportTask(ImageCompressorActivity imageCompressorActivity, Exception e, int kind) {
        this.kind = kind;
        this.activity = imageCompressorActivity;
        this.error = e;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ErrorReporter.report(this.error, new StringBuilder("压缩失败："), this.activity.self);
                return;
            default:
                ErrorReporter.report(this.error, new StringBuilder("无法加载图片："), this.activity.self);
                return;
        }
    }

}
