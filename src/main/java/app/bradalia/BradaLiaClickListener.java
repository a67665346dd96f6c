/*
 * Handles several controls of BradaLiaActivity with one click listener, where the int given at
 * construction picks the behaviour. Action 0 closes the activity, and action 1 copies the edit
 * text to the clipboard and shows a toast. Action 2 shows or hides the panel group and restyles
 * the toggle button. Any other value shares the edit text. The listener holds no state of its own;
 * it reads and changes the activity's binding, context and currentInfo at click time, so those
 * must be set before a click can arrive.
 */
package app.bradalia;

import android.graphics.Color;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.theme2.CommonUtils;
import app.util.ActivityUtil;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.textReg.BradaLiaActivity;
import android.content.Context;

public final class BradaLiaClickListener implements View.OnClickListener {
    public final int action;
    public final  BradaLiaActivity activity;
    /**
     * The activity is kept for the listener's lifetime, so one instance is made per control and
     * action rather than shared.
     */
    public BradaLiaClickListener(BradaLiaActivity activity2,int i) {
        action = i;
        activity = activity2;
    }
    @Override
    public final void onClick(View view) {
        BradaLiaActivity bradaLiaActivity = this.activity;
        switch (action) {
            case 0:
                bradaLiaActivity.finish();
                return;
            // The clip gets the label "标题" and the current text of editText; the fading toast then
            // confirms it with "复制成功".
            case 1:
                ((ClipboardManager) bradaLiaActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("标题", ((TextInputEditText) bradaLiaActivity.binding.editText).getText()));
                AppUtils.showFadingToast(bradaLiaActivity.context, "复制成功");
                return;
            case 2:
                // The panel is shown when the button is checked and hidden otherwise, so the
                // branch follows that flag rather than the group's current visibility.
                if (((MaterialButton) bradaLiaActivity.binding.button).isChecked()) {
                    ((Group) bradaLiaActivity.binding.group).setVisibility(View.VISIBLE);
                    MaterialButton materialButton = (MaterialButton) bradaLiaActivity.binding.button;
                    // The icon tint is resolved from the theme attribute with the context. The
                    // same attribute read from the button itself serves as the fallback, and the
                    // text colour uses it too.
                    materialButton.setIconTint(CommonUtils.resolveColorStateList(bradaLiaActivity.context, 2130968888, ColorStateList.valueOf(CommonUtils.resolveViewIntAttr(materialButton, 2130968888))));
                    ((MaterialButton) bradaLiaActivity.binding.button).setTextColor(CommonUtils.resolveViewIntAttr((MaterialButton) bradaLiaActivity.binding.button, 2130968888));
                    // The image is loaded only when currentInfo exists, at its original size
                    // through Target.SIZE_ORIGINAL. With no currentInfo the panel opens without an
                    // image.
                    if (bradaLiaActivity.currentInfo != null) {
                        Glide.with(bradaLiaActivity.context).load(bradaLiaActivity.currentInfo.getUri()).override(Target.SIZE_ORIGINAL).into((ShapeableImageView) bradaLiaActivity.binding.imageView);
                        return;
                    }
                    return;
                }
                ((Group) bradaLiaActivity.binding.group).setVisibility(View.GONE);
                MaterialButton materialButton2 = (MaterialButton) bradaLiaActivity.binding.button;
                // The hidden state uses a different attribute for the icon tint and a fixed white
                // text colour, so checked and unchecked states look different.
                materialButton2.setIconTint(CommonUtils.resolveColorStateList(bradaLiaActivity.context, 2130968870, ColorStateList.valueOf(CommonUtils.resolveViewIntAttr(materialButton2, 2130968870))));
                ((MaterialButton) bradaLiaActivity.binding.button).setTextColor(Color.WHITE);
                return;
            default:
                // Reached for every action value other than 0, 1 and 2. The text is turned into a
                // String with String.valueOf, so a null Editable is shared as "null".
                ActivityUtil.shareText(bradaLiaActivity.context, "识别内容", String.valueOf(((TextInputEditText) bradaLiaActivity.binding.editText).getText()));
                return;
        }
    }
}
