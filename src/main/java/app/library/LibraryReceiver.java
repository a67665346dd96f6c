/*
 * Receives broadcasts for a LibraryFragment, and kind matches the filter it was registered on.
 * Kind 0 refreshes the header, kind 1 rebuilds the tabs, and other kinds save the show_website
 * flag before rebuilding them.
 */
package app.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.tencent.mmkv.MMKV;

public final class LibraryReceiver extends BroadcastReceiver {
    public final int kind;
    public final LibraryFragment fragment;
    public LibraryReceiver(LibraryFragment libraryFragment, int kind) {
        this.kind = kind;
        this.fragment = libraryFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                BaseBundle bundle = intent.getExtras();
                // BaseBundle.getInt returns 0 for a missing key, so extras without action also
                // refresh the header. Only a missing bundle or a nonzero action is ignored.
                if (bundle == null || bundle.getInt("action") != 0) {
                    return;
                }

                this.fragment.updateEmptyState();
                return;
            case 1:
                if ("com.elderex.toolbox.LIBRARY_SORT_CHANGED".equals(intent.getAction())) {
                    this.fragment.reloadTabs();
                }

                return;

            default:
                if ("rank_change".equals(intent.getAction())) {
                    // The flag must be written before reloadTabs, which reads it; a missing extra
                    // counts as true.
                    boolean booleanExtra = intent.getBooleanExtra("show_website", true);
                    MMKV.defaultMMKV().encode("show_website", booleanExtra);
                    this.fragment.reloadTabs();
                }
        }
    }
}
