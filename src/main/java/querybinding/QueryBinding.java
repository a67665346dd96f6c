package querybinding;

import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the website query screen: the clear and search buttons, the result list, the input and
 * the toolbar. Fields are untyped; callers cast them to the type the layout gives them.
 */
public final class QueryBinding {
    public final Object clearButton;
    public final Object searchButton;
    public final Object resultList;
    public final Object input;
    public final Object toolbar;

    public QueryBinding(CoordinatorLayout root, ImageButton clearButton, ImageButton searchButton, RecyclerView resultList, TextInputEditText input, MaterialToolbar toolbar) {
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.resultList = resultList;
        this.input = input;
        this.toolbar = toolbar;
    }
}
