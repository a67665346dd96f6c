package app.sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Material bottom sheet dialog the app's sheets build on. */
public class BottomSheetBase extends BottomSheetDialog {
    /** The edge-to-edge callback the sheet's insets listener keeps on the behavior. */
    public sheet.EdgeInsetsCallback edgeToEdgeCallback;

    public BottomSheetBase(Context context) {
        super(context);
    }
}
