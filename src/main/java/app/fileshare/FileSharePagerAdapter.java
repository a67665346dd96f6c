package app.fileshare;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** The two pages of the file share screen, in the order of its tab titles: the connection page and the received files. */
public final class FileSharePagerAdapter extends FragmentStateAdapter {

    public FileSharePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new FileShareFragment() : new ReceivedListFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
