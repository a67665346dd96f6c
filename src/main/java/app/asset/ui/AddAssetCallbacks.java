/*
 * Handles the callbacks of AddAssetActivity and writes their results straight into its public
 * fields and binding. A picked date is stored in buyDate and echoed as text. A chosen icon option
 * starts the search screen with request code 1002, the emoji chooser with 1001, or a single-image
 * picker. A cropped image result is previewed, turns the form away from emoji mode and starts an
 * upload whose outcome arrives later through a MultiCallback tagged 27. The upload leaves the
 * loading dialog open; only the failure branches here close it.
 */
package app.asset.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.toolbox.callbacks.MultiCallback;
import dates.DateSetListener;
import app.ui3.DialogManager;
import app.ui3.OptionListener;
import app.callback3.CallbackDispatcher;
import picker.ImagePickerBuilder;
import app.result.ActivityResultListener;
import androidx.activity.result.ActivityResult;
import cloud.upload.CosUploader;
import app.util.AppUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.functions.assets.AddAssetActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.subscription.searchIcon.searchIconActivity;
import com.yalantis.ucrop.UCrop;

import java.util.Date;

public final class AddAssetCallbacks implements ActivityResultListener, DateSetListener, OptionListener {
    public final AddAssetActivity activity;
    public AddAssetCallbacks(AddAssetActivity activity) { this.activity = activity; }

    @Override
    public void onDateSet(Date date) {
        // Stored as milliseconds since the epoch; the text field shows the same instant through
        // the activity's shared dateFormat.
        activity.buyDate = date.getTime();
        activity.binding.emailInput.setText(AddAssetActivity.dateFormat.format(date));
    }

    @Override
    public void onOptionSelected(int position, String option) {
        // Options are matched by exact label, so a label outside these three branches does
        // nothing.
        if (option.equals("全网智能搜索")) {
            Intent intent = new Intent(activity, searchIconActivity.class);
            // The trimmed text currently in actionButton becomes the search title, so an empty
            // field sends an empty title.
            intent.putExtra("title", activity.binding.actionButton.getText().toString().trim());
            intent.putExtra("type", "应用");
            intent.putExtra("isVer", false);
            intent.putExtra("from_asset", true);
            activity.startActivityForResult(intent, 1002);
        } else if (option.equals("选取Emoji")) {
            Intent intent = new Intent(activity, emojiChooseActivity.class);
            activity.startActivityForResult(intent, 1001);
        } else if (option.equals("从相册选择")) {
            ImagePickerBuilder picker = new ImagePickerBuilder(activity);
            // A maxCount of 1 limits the picker to a single image.
            picker.maxCount = 1;
            picker.mediaType = 0;
            picker.callback = new CallbackDispatcher(activity, 27);
            picker.build().start();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // A cancelled or failed result falls through silently and leaves the form unchanged; a
        // null output Uri is ignored the same way.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Uri resultUri = UCrop.getOutput(result.getData());
                if (resultUri != null) {
                    com.bumptech.glide.Glide.with(activity).load(resultUri).into(activity.binding.nameInput);
                    activity.binding.avatarImage.setVisibility(View.INVISIBLE);
                    activity.binding.nameInput.setVisibility(View.VISIBLE);
                    // Clearing the emoji flag and overwriting emoji makes the uploaded image the
                    // icon source in place of any earlier emoji choice.
                    activity.useEmojiIcon = false;
                    activity.emoji = ".";
                    DialogManager.getInstance().showLoadingDialog(activity.self, "正在上传图标...");
                    String filePath = resultUri.getPath();
                    // An empty path cannot be uploaded, so the loading dialog is closed and a
                    // crop-failure toast is shown instead.
                    if (!TextUtils.isEmpty(filePath)) {
                        DialogManager.getInstance().showLoadingDialog(activity.self, "正在上传图标...");
                        CosUploader.getInstance(activity).uploadImage(filePath, 2,
                                new MultiCallback(activity, 27));
                    } else {
                        DialogManager.getInstance().dismissLoadingDialog();
                        AppUtils.showFadingToast(activity.self, "图片裁剪失败");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.self, "图片处理失败");
            }
        }
    }
}
