package adapters;

import com.elderex.toolbox.functions.onlinetools.BaiduHotRankActivity;
import com.elderex.toolbox.functions.realtimegoldprice.RealTimeGoldPriceActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Gives each tab its title from the screen's fixed title list. Kind 10 is the Baidu hot rank
 * screen, any other kind the real-time gold price screen.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabConfigStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.kind) {
            case 10:
                tab.setText(BaiduHotRankActivity.rankTitles[position]);
                return;
            default:
                tab.setText(RealTimeGoldPriceActivity.tabTitles[position]);
                return;
        }
    }
}
