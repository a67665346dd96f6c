package B8;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elderex.toolbox.functions.realtimegoldprice.RealTimeGoldPriceActivity;
import com.elderex.toolbox.functions.realtimegoldprice.RealTimeGoldTabFragment;

/**
 * Pages of a tabbed screen. Kind 2 is the real-time gold price screen: one page per entry of
 * RealTimeGoldPriceActivity.tabTitles.
 */
public final class GoldPagerAdapter extends FragmentStateAdapter {
    public final int kind;

    public GoldPagerAdapter(FragmentActivity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.kind) {
            default:
                return RealTimeGoldTabFragment.newInstance(position);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            default:
                return RealTimeGoldPriceActivity.tabTitles.length;
        }
    }
}
