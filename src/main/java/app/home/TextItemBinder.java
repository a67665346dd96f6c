/*
 * Sets each tab's text from the items list at the tab's position. Every kind does the same thing.
 * The list must hold CharSequence values and have an entry for each tab, or the cast or get fails.
 */
package app.home;


import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import java.util.ArrayList;

public final class TextItemBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final ArrayList items;
    public final int kind;
    public TextItemBinder(int kind,ArrayList items) {
        this.kind = kind;
        this.items = items;
    }
    @Override
    public final void onConfigureTab(TabLayout.Tab tabHolder, int position) {
        switch (kind) {
            case 0:
                tabHolder.setText((CharSequence) items.get(position));
                return;
            case 1:
                tabHolder.setText((CharSequence) items.get(position));
                return;
            default:
                tabHolder.setText((CharSequence) items.get(position));
                return;
        }
    }
}
