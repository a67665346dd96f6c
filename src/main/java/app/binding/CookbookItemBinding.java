package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row with an image and texts. The recipe row (name, image, divider, subtitle) and the function
 * row (icon, description, title, extra view) are told apart by the order of their view types.
 */
public final class CookbookItemBinding {
    public final ConstraintLayout root;
    public TextView nameText;
    public ImageView imageView;
    public TextView subtitleText;
    public ImageView icon;
    public TextView description;
    public TextView title;

    public CookbookItemBinding(ConstraintLayout root, TextView nameText, ImageView imageView, View divider, TextView subtitleText) {
        this.root = root;
        this.nameText = nameText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
    }

    public CookbookItemBinding(ConstraintLayout root, ImageView icon, TextView description, TextView title, View extraView) {
        this.root = root;
        this.icon = icon;
        this.description = description;
        this.title = title;
    }
}
