/*
 * Base for a translucent, untitled dialog that owns a kind-0 chrome client bound to itself and
 * builds a fresh DialogState each time onCreate runs.
 */
package web.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseWebDialog extends Dialog {

    public DialogState webView;

    public final DialogChromeClient chromeClient = new DialogChromeClient(this, 0);

    public BaseWebDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.webView = new DialogState(0);
    }
}
