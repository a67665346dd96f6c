/*
 * Bottom sheet base that keeps its context and, when the helper does not count the screen as
 * large, sets its behavior state to 3 each time the sheet starts.
 */
package app.ui3;

import android.content.Context;

import app.sheet.BottomSheetBase;

public class BaseSheet extends BottomSheetBase {
    public final Context context;

    public BaseSheet(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 条件不满足时展开弹窗
        boolean removeAnimation = android.support.v4.media.session.UiHelpers.isLargeScreen(context);
        if (!removeAnimation) {
            getBehavior().setState(3);
        }
    }


}
