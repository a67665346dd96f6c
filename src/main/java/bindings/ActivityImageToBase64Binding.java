package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import views.ViewFinder;

/** Voice to text screen: storage and file browser cards, the delete icon, the start button, title and description. */
public final class ActivityImageToBase64Binding {
    public final ConstraintLayout root;
    public final TextView biaoshiText;
    public final TextView functionName;
    public final CardView imageBrowser;
    public final ImageView imageDelete;
    public final CardView imageStorage;
    public final ExtendedFloatingActionButton start;
    public final MaterialToolbar toolbar;
    // The same view under the name the click listener reads.
    public final CardView selectCard;

    public ActivityImageToBase64Binding(ConstraintLayout root, TextView biaoshiText, TextView functionName, CardView imageBrowser, ImageView imageDelete, CardView imageStorage, ExtendedFloatingActionButton start, MaterialToolbar toolbar) {
        this.root = root;
        this.biaoshiText = biaoshiText;
        this.functionName = functionName;
        this.imageBrowser = imageBrowser;
        this.imageDelete = imageDelete;
        this.imageStorage = imageStorage;
        this.start = start;
        this.toolbar = toolbar;
        this.selectCard = imageStorage;
    }

    public static ActivityImageToBase64Binding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_voice_to_text, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.biaoshiText;
            TextView biaoshiText = (TextView) ViewFinder.findChildViewById(view, R.id.biaoshiText);
            if (biaoshiText == null) break findViews;
            id = R.id.functionName;
            TextView functionName = (TextView) ViewFinder.findChildViewById(view, R.id.functionName);
            if (functionName == null) break findViews;
            id = R.id.imageBrowser;
            CardView imageBrowser = (CardView) ViewFinder.findChildViewById(view, R.id.imageBrowser);
            if (imageBrowser == null) break findViews;
            id = R.id.imageDelete;
            ImageView imageDelete = (ImageView) ViewFinder.findChildViewById(view, R.id.imageDelete);
            if (imageDelete == null) break findViews;
            id = R.id.imageStorage;
            CardView imageStorage = (CardView) ViewFinder.findChildViewById(view, R.id.imageStorage);
            if (imageStorage == null) break findViews;
            id = R.id.start;
            ExtendedFloatingActionButton start = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, R.id.start);
            if (start == null) break findViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            return new ActivityImageToBase64Binding((ConstraintLayout) view, biaoshiText, functionName, imageBrowser, imageDelete, imageStorage, start, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
