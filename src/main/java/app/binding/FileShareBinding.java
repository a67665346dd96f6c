package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import views.ViewFinder;

/**
 * Views of the connection page of the file share screen (FileShareFragment): the server state,
 * the address it serves at, the hint under it and the start/stop button.
 */
public final class FileShareBinding {
    public final View root;
    public final TextView statusText;
    public final TextView ipText;
    public final TextView hintText;
    public final FloatingActionButton fab;

    public FileShareBinding(View root, TextView statusText, TextView ipText, TextView hintText, FloatingActionButton fab) {
        this.root = root;
        this.statusText = statusText;
        this.ipText = ipText;
        this.hintText = hintText;
        this.fab = fab;
    }

    public static FileShareBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_file_share, parent, false);
        int id;
        findViews:
        {
            id = R.id.statusText;
            TextView statusText = (TextView) ViewFinder.findChildViewById(view, R.id.statusText);
            if (statusText == null) break findViews;
            id = R.id.ipText;
            TextView ipText = (TextView) ViewFinder.findChildViewById(view, R.id.ipText);
            if (ipText == null) break findViews;
            id = R.id.hintText;
            TextView hintText = (TextView) ViewFinder.findChildViewById(view, R.id.hintText);
            if (hintText == null) break findViews;
            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.fab);
            if (fab == null) break findViews;
            return new FileShareBinding(view, statusText, ipText, hintText, fab);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
