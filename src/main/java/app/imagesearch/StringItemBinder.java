package app.imagesearch;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class StringItemBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] items;

    public StringItemBinder(String[] strArr) {
        this.items = strArr;
    }

    @Override // app.tabs.TabBinder
    public void onConfigureTab(TabLayout.Tab tabHolder, int i) {
        tabHolder.setText(this.items[i]);
    }
}
