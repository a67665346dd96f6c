package W6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.elderex.toolbox.R;

import views.ViewFinder;

/**
 * Views of the parse result dialog (dialog_result_parse): the close and preview buttons, the cover
 * card with its image, the content and the title.
 */
public final class DialogResultParseBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnClose;
    public final MaterialButton btnPreview;
    public final MaterialCardView cardCover;
    public final ImageView ivCover;
    public final TextView tvContent;
    public final TextView tvTitle;

    public DialogResultParseBinding(LinearLayout rootView, MaterialButton btnClose, MaterialButton btnPreview, MaterialCardView cardCover, ImageView ivCover, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnPreview = btnPreview;
        this.cardCover = cardCover;
        this.ivCover = ivCover;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogResultParseBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_result_parse, (ViewGroup) null, false);
        return new DialogResultParseBinding((LinearLayout) view, require(view, R.id.btnClose), require(view, R.id.btnPreview), require(view, R.id.cardCover), require(view, R.id.ivCover), require(view, R.id.tvContent), require(view, R.id.tvTitle));
    }

    private static <T extends View> T require(View view, int id) {
        T found = ViewFinder.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
