package app.dispatch8;

import app.image.DialogBuilder;
import app.callback2.ActionHandler;
import app.checks.Preconditions;
import app.util.UserSession;
import app.toolbox.callbacks.ToolboxCallback;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;

// Click handling for imageEnhancementActivityV2, selected by clickType.
public final class EnhancementClickListener2 implements View.OnClickListener
{
    /**
     * Chooses the action run by onClick.
     */
    public final int clickType;
    public final imageEnhancementActivityV2 activity;

    public EnhancementClickListener2(imageEnhancementActivityV2 activity, int clickType)
    {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        imageEnhancementActivityV2 activity = this.activity;
        switch (clickType)
        {
            case 0 ->
            {
                // The picker allows a single image. Its result goes to the ActionHandler.
                DialogBuilder builder = new DialogBuilder(activity);
                builder.mode = 1;
                builder.type = 0;
                builder.setMaxCount(1);
                builder.listener = new ActionHandler(activity, 9);
                builder.build().show();
            }
            case 1 ->
            {
                // Expiry is checked first, and an expiry equal to now counts as expired. An
                // expired session shows the notice and the placeholder whatever image is loaded.
                if (UserSession.getExpiryTime() <= System.currentTimeMillis())
                {
                    Preconditions.showExpiredNotice(activity.context);
                    ((LinearLayout) activity.binding.chart).setVisibility(View.VISIBLE);
                    ((MaterialToolbar) activity.binding.toolbar).setTitle("");
                }
                else if (activity.photoUri == null || activity.pending)
                {
                    // With no photo or a pending job, a click only restarts enhancement when a
                    // pending bitmap exists. Otherwise it does nothing. With a photo and nothing
                    // pending, it opens the brush.
                    if (activity.pending && activity.bitmap != null)
                    {
                        activity.startEnhance();
                    }
                }
                else
                {
                    activity.openBrush();
                }
            }
            case 2 ->
            {
                activity.startEnhance();
            }
            case 3 ->
            {
                activity.startEnhance();
            }
            case 4 ->
            {
                // Clears all image state, so later clicks behave as if nothing was picked. The
                // placeholder is shown and the enhance button hidden.
                activity.bitmap = null;
                activity.photoUri = null;
                activity.pending = false;
                ((LinearLayout) activity.binding.chart).setVisibility(View.VISIBLE);
                activity.binding.previewImage.setImageDrawable(null);
                ((MaterialToolbar) activity.binding.toolbar).setTitle("");
                ((ExtendedFloatingActionButton) activity.binding.actionButton).setVisibility(View.GONE);
            }
            case 5 ->
            {
                activity.finish();
            }
            case 6 ->
            {
                imageEnhancementActivityV2 dispatchContext = this.activity;
                // When this check is non-zero, a dialog asks first. Otherwise the flow moves on to
                // the storage check, so taking a photo goes through both checks.
                if (androidx.core.content.ContextCompat.checkSelfPermission(dispatchContext, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)
                {
                    dispatchContext.processor.showAlertOnMainThread(new ToolboxCallback(dispatchContext, 8),
                            dispatchContext, "权限申请", "拍照功能需要使用相机权限", "授予", "取消", "", true);
                }
                else
                {
                    dispatchContext.checkStoragePermission();
                }
            }
            default ->
            {
                // When nothing is pending, the click is forwarded to the select-image card's
                // listener.
                if (activity.pending)
                {
                    activity.openBrush();
                }
                else
                {
                    activity.binding.secondCardView.performClick();
                }
            }
        }
    }
}
