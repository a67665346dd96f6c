package app.autoclick;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.browse2.FileItem;
import app.browse2.FileItemListener;
import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.autoclick.AutoClickActivity;
import com.elderex.toolbox.functions.filerename.FileRenameActivity;

/**
 * Buttons of the overlay-permission dialog of AutoClickActivity: "去授权" opens the system page
 * where this app may draw over other apps; cancel and the third button only close the dialog.
 * For FileRenameActivity it is the file row listener: a tap toggles the row's selection, a long
 * press selects it.
 */
public final class AutoClickListener implements DialogActionCallback, FileItemListener {
    public final Object host;

    public AutoClickListener(Object host) {
        this.host = host;
    }

    @Override
    public final void onNeutralClick() {
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onPositiveClick() {
        AutoClickActivity activity = (AutoClickActivity) this.host;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    @Override
    public final void onItemClick(FileItem item, int position) {
        FileRenameActivity activity = (FileRenameActivity) this.host;
        item.selected = !item.selected;
        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public final void onItemSelected(FileItem item) {
        FileRenameActivity activity = (FileRenameActivity) this.host;
        item.selected = true;
        activity.adapter.notifyDataSetChanged();
    }
}
