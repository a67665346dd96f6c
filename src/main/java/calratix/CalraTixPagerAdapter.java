/*
 * Supplies pages and tab titles to a ViewPager for one of three host activities, chosen by the
 * site code: 0 means CalraTixActivity, 1 means ImageSearchActivity, and any other value means
 * EmojiSearchActivity. Every method casts the host to that activity and reads its fragments list.
 * The page count and the pages therefore come straight from that list, while the titles are fixed
 * by position.
 */
package calratix;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ThemedActivity;

import com.elderex.toolbox.functions.emojiSearch.EmojiSearchActivity;
import com.elderex.toolbox.functions.imageSearch.ImageSearchActivity;
import com.elderex.toolbox.functions.calraTix.CalraTixActivity;

public final class CalraTixPagerAdapter extends FragmentPagerAdapter {
    public final ThemedActivity host;
    /**
     * Must match the host's real type, because a mismatched code makes the casts below throw
     * ClassCastException.
     */
    public final int site;

    public CalraTixPagerAdapter(ThemedActivity host, FragmentManager fragmentManager, int output) {
        // The value 1 passed to FragmentPagerAdapter is the AndroidX behaviour flag under which
        // only the current fragment is resumed.
        super(fragmentManager, 1);
        this.site = output;

        this.host = host;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (this.site) {
            case 0:
                return (Fragment) ((CalraTixActivity) this.host).fragments.get(position);
            case 1:
                return (Fragment) ((ImageSearchActivity) this.host).fragments.get(position);
            default:
                return (Fragment) ((EmojiSearchActivity) this.host).fragments.get(position);
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are fixed per position. Any position past the listed ones, such as 4, gets an
        // empty title even when the fragments list is longer.
        switch (this.site) {
            case 0:
                return position != 0 ? position != 1 ? position != 2 ? position != 3 ? "" : "360\u56fe\u7247" : "\u641c\u72d7\u56fe\u7247" : "\u767e\u5ea6\u56fe\u7247" : "\u5fc5\u5e94\u56fe\u7247";
            case 1:
                return position != 0 ? position != 1 ? position != 2 ? position != 3 ? "" : "360\u8bc6\u56fe" : "SauceNAO" : "\u767e\u5ea6\u8bc6\u56fe" : "\u641c\u72d7\u8bc6\u56fe";
            default:
                return position != 0 ? position != 1 ? "" : "\u5185\u7f6e\u8868\u60c5" : "\u5168\u7f51\u8868\u60c5";
        }
    }

    @Override
    public final int getCount() {
        switch (this.site) {
            case 0:
                return ((CalraTixActivity) this.host).fragments.size();
            case 1:
                return ((ImageSearchActivity) this.host).fragments.size();
            default:
                return ((EmojiSearchActivity) this.host).fragments.size();
        }
    }
}
