package W6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.elderex.toolbox.R;

import views.ViewFinder;

/**
 * Views of the work link parser screen (activity_work_parser): the parse and paste buttons, the
 * history list, the toolbar and the link input, as WorkParserActivity reads them.
 */
public final class ActivityCarCardQueryBinding {
    public final CoordinatorLayout root;
    public final MaterialButton parseButton;
    public final MaterialButton pasteButton;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final TextInputEditText urlInput;

    public ActivityCarCardQueryBinding(CoordinatorLayout root, MaterialButton parseButton, MaterialButton pasteButton, RecyclerView recyclerView, MaterialToolbar toolbar, TextInputEditText urlInput) {
        this.root = root;
        this.parseButton = parseButton;
        this.pasteButton = pasteButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.urlInput = urlInput;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityCarCardQueryBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_work_parser, (ViewGroup) null, false);
        return new ActivityCarCardQueryBinding((CoordinatorLayout) view, require(view, R.id.parseButton), require(view, R.id.pasteButton), require(view, R.id.recyclerView), require(view, R.id.toolbar), require(view, R.id.urlInput));
    }

    private static <T extends View> T require(View view, int id) {
        T found = ViewFinder.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
