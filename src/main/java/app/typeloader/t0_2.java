package app.typeloader;

import android.content.Context;
import android.widget.ListView;

/**
 * The list shown inside a D0_2 popup. Hiding the selection keeps the highlighted row from being
 * drawn until the user moves it again.
 */
public class t0_2 extends ListView {
    public boolean listSelectionHidden;

    public t0_2(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
