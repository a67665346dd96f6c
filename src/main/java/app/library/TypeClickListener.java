/*
 * Handles taps in the category list and keeps the check and expand flags of the fragment's types
 * list in line with what is shown. Mode 0 serves top-level rows: one with sub entries toggles
 * between collapsed and expanded and inserts its children right after itself, and one without
 * children becomes the only checked entry. Any other mode moves the check among sub entries. When
 * the selection changes it notifies the adapter and calls loadWebsites, which reads the checked
 * entries back out of types.
 */
package app.library;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.entity.type;

import java.util.ArrayList;
import java.util.Iterator;

public final class TypeClickListener implements View.OnClickListener {
    
    public final int mode;
    public final ContentAdapter adapter;
    public final type item;

    public TypeClickListener(ContentAdapter adapter, type item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                if (item.hasSub()) {
                    // Collapsing only removes the inserted sub entries and redraws; the entry
                    // stays checked and no reload happens.
                    if (item.isExpand()) {
                        item.setExpand(false);
                        adapter.removeSubTypes();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // Expanding first unchecks and collapses every entry and drops all inserted
                    // sub entries, so at most one parent is expanded at a time.
                    for (type item2 : adapter.fragment.types) {
                        item2.setCheck(false);
                        item2.setExpand(false);
                    }
                    adapter.removeSubTypes();
                    ArrayList<type> types = adapter.fragment.types;
                    Iterator<type> it = types.iterator();
                    // Finds the entry's position by identity among the remaining top-level
                    // entries; if it is not found, the index falls back to 0.
                    int index = 0;
                    Iterator<type> it2 = it;
                    while (true) {
                        if (!it2.hasNext()) {
                            index = 0;
                            break;
                        } else if (item == it2.next()) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    item.setCheck(true);
                    item.setExpand(true);
                    // Insert the sub types right after the expanded entry, the first one checked
                    int i = 1;
                    Iterator<type> it3 = item.getArrayList().iterator();
                    while (it3.hasNext()) {
                        type item3 = it3.next();
                        int offset = i;
                        i++;
                        item3.setCheck(offset == 1);
                        item3.setSub(true);
                        item3.setViewtype(1);
                        System.out.println("item = " + item3.getTitle() + "：" + item3.isCheck());
                        types.add(index + offset, item3);
                    }
                } else if (item.isCheck()) {
                    // Tapping the entry that is already checked changes nothing and triggers no
                    // reload.
                    return;
                } else {
                    for (type item4 : adapter.fragment.types) {
                        item4.setCheck(false);
                        item4.setExpand(false);
                    }
                    item.setCheck(true);
                    adapter.removeSubTypes();
                }
                adapter.notifyDataSetChanged();
                ((SwipeRefreshLayout) adapter.fragment.mainBinding.avatarImage).setRefreshing(true);
                adapter.fragment.loadWebsites(false);
                break;
            }
            default: {
                // Only sub entries are unchecked, so the expanded parent stays checked and keeps
                // supplying the top-level filter.
                if (!item.isCheck()) {
                    for (type items : adapter.fragment.types) {
                        if (items.isSub()) {
                            items.setCheck(false);
                        }
                    }
                    item.setCheck(true);
                    adapter.notifyDataSetChanged();
                    ((SwipeRefreshLayout) adapter.fragment.mainBinding.avatarImage).setRefreshing(true);
                    adapter.fragment.loadWebsites(false);
                }
                break;
            }
        }
    }
}
