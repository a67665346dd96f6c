package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import com.elderex.toolbox.R;

import views.ViewFinder;

/**
 * Views of the add/edit asset screen (activity_add_asset), under the names AddAssetActivity reads
 * them by: avatarImage is the emoji text, nameInput the icon image, actionButton the name input,
 * switchToggle the price input, emailInput the purchase date text, rootView the note input, toolbar
 * the in-service switch and tagChip the toolbar. getRoot gives the screen's root layout.
 */
public final class AddAssetBinding {
    public final ConstraintLayout root;
    public final TextView avatarImage;
    public final ShapeableImageView nameInput;
    public final EditText actionButton;
    public final EditText switchToggle;
    public final TextView emailInput;
    public final EditText rootView;
    public final SwitchCompat toolbar;
    public final MaterialToolbar tagChip;

    public AddAssetBinding(ConstraintLayout root, TextView avatarImage, ShapeableImageView nameInput, EditText actionButton, EditText switchToggle, TextView emailInput, EditText rootView, SwitchCompat toolbar, MaterialToolbar tagChip) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameInput = nameInput;
        this.actionButton = actionButton;
        this.switchToggle = switchToggle;
        this.emailInput = emailInput;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tagChip = tagChip;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static AddAssetBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_add_asset, (ViewGroup) null, false);
        return new AddAssetBinding((ConstraintLayout) view, require(view, R.id.avatarImage), require(view, R.id.nameInput), require(view, R.id.actionButton), require(view, R.id.switchToggle), require(view, R.id.emailInput), require(view, R.id.rootView), require(view, R.id.toolbar), require(view, R.id.tagChip));
    }

    private static <T extends View> T require(View view, int id) {
        T found = ViewFinder.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
