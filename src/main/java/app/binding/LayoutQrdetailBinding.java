package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elderex.toolbox.R;

import views.ViewFinder;

/**
 * The QR code dialog view of the file share screen (layout_qrdetail): the code image.
 */
public final class LayoutQrdetailBinding {
    public final LinearLayout rootView;
    public final ImageView qr;

    public LayoutQrdetailBinding(LinearLayout rootView, ImageView qr) {
        this.rootView = rootView;
        this.qr = qr;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutQrdetailBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_qrdetail, (ViewGroup) null, false);
        return new LayoutQrdetailBinding((LinearLayout) view, require(view, R.id.qr));
    }

    private static <T extends View> T require(View view, int id) {
        T found = ViewFinder.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
