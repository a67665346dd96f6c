/*
 * Labels each TabLayout tab with the string at the same index of a fixed array.
 */
package app.imagesearch;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class StringItemBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] items;

    public StringItemBinder(String[] items) {
        this.items = items;
    }

    @Override // app.tabs.TabBinder
    public void onConfigureTab(TabLayout.Tab tabHolder, int position) {
        // A position past the array's end throws ArrayIndexOutOfBoundsException.
        tabHolder.setText(this.items[position]);
    }
}
