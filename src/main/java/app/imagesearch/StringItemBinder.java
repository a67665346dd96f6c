package app.imagesearch;

import app.tabs.TabBinder;
import app.tabs.TabHolder;

public final class StringItemBinder implements TabBinder {
    public final String[] items;

    public StringItemBinder(String[] strArr) {
        this.items = strArr;
    }

    @Override // app.tabs.TabBinder
    public void configure(TabHolder tabHolder, int i) {
        tabHolder.setText(this.items[i]);
    }
}
