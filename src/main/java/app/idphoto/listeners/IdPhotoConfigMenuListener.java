/*
 * Handles toolbar menu taps on the ID-photo configuration screen. The progress item opens the
 * task-queue screen, and the instruction item shows an OK dialog listing supported sizes and
 * formats. Both return true; any other item id returns false without doing anything.
 */
package app.idphoto.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import app.typeloader.MenuClickListener;
import app.ui3.DialogManager;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;

public final class IdPhotoConfigMenuListener implements MenuClickListener {
    public final IdPhotoConfigActivity activity;

    public IdPhotoConfigMenuListener(IdPhotoConfigActivity activity) {
        this.activity = activity;
    }

    @Override // app.typeloader.MenuClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        Context context = this.activity;
        context.getClass();
        // The ids are compared one at a time, so an id matching neither resource falls through to
        // false.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_progress) {
            context.startActivity(new Intent(context, (Class<?>) TaskQueueActivity.class));
            return true;
        } else if (itemId != R.id.menu_instruction) {
            return false;
        } else {
            DialogManager.getInstance().getClass();
            DialogManager.showOkDialog(context, "使用说明", "支持生成各种尺寸的证件照，支持JPG/PNG/BMP格式");
            return true;
        }
    }
}
