package extractbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the web page text extraction screen: the copy, extract and share buttons, the content
 * and info texts, the result layout, the toolbar, the URL input and the URL text. Fields are
 * untyped; callers cast them to the type the layout gives them.
 */
public final class ExtractBinding {
    public final Object copyButton;
    public final Object extractButton;
    public final Object shareButton;
    public final Object contentText;
    public final Object infoText;
    public final Object toolbar;
    public final Object urlInput;
    public final Object urlText;

    public ExtractBinding(CoordinatorLayout root, MaterialButton copyButton, MaterialButton extractButton, MaterialButton shareButton, TextView contentText, TextView infoText, LinearLayout resultLayout, MaterialToolbar toolbar, TextInputEditText urlInput, TextView urlText) {
        this.copyButton = copyButton;
        this.extractButton = extractButton;
        this.shareButton = shareButton;
        this.contentText = contentText;
        this.infoText = infoText;
        this.toolbar = toolbar;
        this.urlInput = urlInput;
        this.urlText = urlText;
    }
}
