package dreambinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of a keyword search screen (dream interpretation): the search button, the input, the
 * result list and the toolbar. Fields are untyped; callers cast them to the type the layout gives
 * them. The last constructor argument tells which screen built it; no caller reads it.
 */
public final class DreamBinding {
    public final Object searchButton;
    public final Object input;
    public final Object resultList;
    public final Object toolbar;

    public DreamBinding(CoordinatorLayout root, MaterialButton searchButton, TextInputEditText input, RecyclerView resultList, MaterialToolbar toolbar, int kind) {
        this.searchButton = searchButton;
        this.input = input;
        this.resultList = resultList;
        this.toolbar = toolbar;
    }
}
