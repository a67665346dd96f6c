package hybrid;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The title bar of a sign-in web dialog: getTitle gives the view showing the title. */
public class TitleBar extends RelativeLayout {
    private final TextView title;

    public TitleBar(Context context) {
        super(context);
        title = new TextView(context);
        addView(title);
    }

    public TextView getTitle() {
        return title;
    }
}
