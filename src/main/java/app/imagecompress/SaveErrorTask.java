/*
 * Shows a toast on the UI thread with the IOException's message appended. Kind 0 reports a failure
 * saving to the gallery, and any other value a failure writing the compressed JPEG. CompressTask
 * uses 0 for the MediaStore copy and 1 for the temporary file.
 */
package app.imagecompress;

import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;

import app.util.AppUtils;

import java.io.IOException;

/**
 * 在界面线程上提示保存或压缩图片失败
 */
public final class SaveErrorTask implements Runnable {
    public final int kind;
    public final ImageCompressorActivity activity;
    public final IOException error;

    public SaveErrorTask(ImageCompressorActivity imageCompressorActivity, IOException e, int kind) {
        this.kind = kind;
        this.activity = imageCompressorActivity;
        this.error = e;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppUtils.showFadingToast(this.activity.self, "保存压缩图片失败：" + this.error.getMessage());
                return;
            default:
                AppUtils.showFadingToast(this.activity.self, "压缩图片失败：" + this.error.getMessage());
                return;
        }
    }

}
