package tools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.UiHelpers;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elderex.toolbox.functions.onlinetools.RandomAstronomyActivity;

import app.image.BitmapUtils;
import app.util.ActivityUtil;
import loaders.AstronomyDataRunnable;

/**
 * Buttons of the random astronomy screen: 0 the toolbar's back button, 1 loads another entry,
 * 2 saves the shown image to the album, 3 shares the entry's text (pendingText).
 */
public final class AstronomyClickListener implements View.OnClickListener {
    public final RandomAstronomyActivity activity;
    public final int action;

    public AstronomyClickListener(RandomAstronomyActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.binding.progressBar.setVisibility(View.VISIBLE);
                new Thread(new AstronomyDataRunnable(this.activity, 26)).start();
                return;
            case 2: {
                Drawable drawable = this.activity.binding.imageView.getDrawable();
                if (!(drawable instanceof BitmapDrawable)) {
                    UiHelpers.showToast(this.activity, "图片尚未加载");
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                boolean saved = BitmapUtils.saveImageToGallery(this.activity, bitmap, "astronomy_" + System.currentTimeMillis() + ".jpg");
                UiHelpers.showToast(this.activity, saved ? "已保存到相册" : "保存失败");
                return;
            }
            default:
                if (this.activity.pendingText.isEmpty()) {
                    UiHelpers.showToast(this.activity, "暂无内容");
                    return;
                }
                ActivityUtil.shareText(this.activity, "分享", this.activity.pendingText);
                return;
        }
    }
}
