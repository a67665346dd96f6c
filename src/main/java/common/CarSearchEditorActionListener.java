package common;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elderex.toolbox.functions.carcardquery.CarCardQueryActivity;
import com.elderex.toolbox.functions.moviesubtitle.MovieSubtitleActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteLinkExtractActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteQueryActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteTextExtractActivity;

/**
 * Editor-action listener shared by several search screens. The type code picks the case and fixes
 * which class target must be. Returning true consumes the action.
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
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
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
