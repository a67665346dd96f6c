package app.typeloader;

import android.content.Context;
import android.widget.ListView;

/**
 * The list shown inside a DropDownPopup popup. Hiding the selection keeps the highlighted row from being
 * drawn until the user moves it again.
 */
public class DropDownListView extends ListView {
    public boolean listSelectionHidden;

    public DropDownListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
