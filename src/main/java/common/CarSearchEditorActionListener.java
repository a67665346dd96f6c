package common;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elderex.toolbox.functions.carcardquery.CarCardQueryActivity;
import com.elderex.toolbox.functions.moviesubtitle.MovieSubtitleActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteLinkExtractActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteQueryActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteTextExtractActivity;

/**
 * Editor-action listener shared by several search screens. The type code picks the case and fixes
 * which class target must be. Action id 3 is EditorInfo.IME_ACTION_SEARCH and key code 66 is
 * KEYCODE_ENTER; returning true consumes the action.
 */
public final class CarSearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;

    public final Object target;

    public CarSearchEditorActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != 3 && (event == null || event.getKeyCode() != 66)) {
            return false;
        }
        switch (type) {
            case 13:
                ((CarCardQueryActivity) target).onSearch();
                return true;
            case 19:
                ((MovieSubtitleActivity) target).searchSubtitles();
                return true;
            case 27:
                ((WebsiteLinkExtractActivity) target).extractLinks();
                return true;
            case 28:
                ((WebsiteQueryActivity) target).search();
                return true;
            default:
                ((WebsiteTextExtractActivity) target).extract();
                return true;
        }
    }
}
