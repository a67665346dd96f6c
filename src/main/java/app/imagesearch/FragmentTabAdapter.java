/*
 * Feeds a ViewPager2 from a caller-filled list of fragment instances and hands back the stored
 * instance for each position instead of building a new one. In mode 0, getItemId and containsItem
 * both work off each fragment's instanceId. FragmentStateAdapter needs those two methods to agree
 * so it can match saved fragments to items after the list changes. Other modes keep the library's
 * position-based ids.
 */
package app.imagesearch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.GlideRequestFragment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Mode 0 uses each fragment's own instanceId as its identity. Other modes keep the position-based
 * default.
 */
public final class FragmentTabAdapter extends FragmentStateAdapter {
    /**
     * Must be assigned before the pager asks for items; while it is null, getItemCount and
     * createFragment throw NullPointerException.
     */
    public ArrayList fragments;
    public final int mode;

    public FragmentTabAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int mode) {
        super(fragmentManager, lifecycle);
        this.mode = mode;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public boolean containsItem(long id) {
        switch (mode) {
            case 0:
                // Linear scan, so each lookup costs one pass over the list; with an empty list,
                // every id is reported as absent.
                Iterator<GlideRequestFragment> it = ((ArrayList<GlideRequestFragment>) this.fragments).iterator();
                while (it.hasNext()) {
                    if (it.next().instanceId == id) {
                        return true;
                    }
                }
                return false;
            default:
                return super.containsItem(id);
        }
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        switch (mode) {
            case 0:
                return (Fragment) this.fragments.get(position);
            default:
                return (Fragment) this.fragments.get(position);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public long getItemId(int position) {
        switch (mode) {
            case 0:
                return ((ImageSearchFragment) this.fragments.get(position)).instanceId;
            default:
                return super.getItemId(position);
        }
    }
}
