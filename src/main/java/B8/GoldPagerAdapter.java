package B8;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elderex.toolbox.functions.onlinetools.BaiduHotRankActivity;
import com.elderex.toolbox.functions.realtimegoldprice.RealTimeGoldPriceActivity;
import com.elderex.toolbox.functions.realtimegoldprice.RealTimeGoldTabFragment;

import tools.RankListFragment;

/**
 * Pages of a tabbed screen. Kind 1 is the Baidu hot rank screen: one RankListFragment per entry of
 * BaiduHotRankActivity.rankKeys. Kind 2 is the real-time gold price screen: one page per entry of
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
            case 1: {
                RankListFragment fragment = new RankListFragment();
                Bundle args = new Bundle();
                args.putString("api", BaiduHotRankActivity.rankKeys[position]);
                args.putString("fallback", "https://m.baidu.com/s?word=");
                fragment.setArguments(args);
                return fragment;
            }
            default:
                return RealTimeGoldTabFragment.newInstance(position);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 1:
                return BaiduHotRankActivity.rankKeys.length;
            default:
                return RealTimeGoldPriceActivity.tabTitles.length;
        }
    }
}
