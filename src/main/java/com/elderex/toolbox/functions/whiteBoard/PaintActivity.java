/*
 * Full-screen drawing screen. onCreate hides the action bar, sets the fullscreen window flag,
 * checks seven child views and gives each of six tool buttons a PaintToolClickListener with its
 * own index, while the drawing view reports back through PaintCallback. Handler messages with what
 * 1 and 2 are shown as success and failure toasts. updateUndoRedoState enables two buttons
 * according to the drawing view's history and pendingStrokes lists. The back key is intercepted so
 * that leaving goes through a confirmation dialog.
 */
package com.elderex.toolbox.functions.whiteBoard;

import app.ThemedActivity;
import app.typeloader.TypeDeserializer;
import app.ui.callbacks.MultiTypeCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;
import views.ViewFinder;
import whiteboard.PaintToolClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elderex.toolbox.myViews.PaintCallback;
import com.elderex.toolbox.myViews.PaintView;

public class PaintActivity extends ThemedActivity implements PaintCallback, Handler.Callback {
    public static final int initialState = 0;
    public static final int DEFAULT_INDEX = 0;
    public TypeDeserializer binding;
    public Handler handler;
    public ImageView brushButton;
    public ImageView eraserButton;
    public int brushMode = 2;
    public int brushColor = -13882324;
    public int penStyle = 0;
    public ImageView clearButton;
    public ImageView saveButton;
    public ImageView colorButton;
    public ImageView sizeButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public int strokeSize = 50;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = getLayoutInflater().inflate(2131558608, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = 2131362403;
        // missingId is reassigned before each of the seven lookups, so the exception names the
        // first view that could not be found.
        ImageView primaryView = (ImageView) ViewFinder.findChildViewById(view, 2131362403);
        if (primaryView != null) {
            missingId = 2131362636;
            ImageView secondaryView = (ImageView) ViewFinder.findChildViewById(view, 2131362636);
            if (secondaryView != null) {
                missingId = 2131362713;
                ImageView tertiaryView = (ImageView) ViewFinder.findChildViewById(view, 2131362713);
                if (tertiaryView != null) {
                    missingId = 2131363588;
                    PaintView paintView = (PaintView) ViewFinder.findChildViewById(view, 2131363588);
                    if (paintView != null) {
                        missingId = 2131363615;
                        ImageView loaderView = (ImageView) ViewFinder.findChildViewById(view, 2131363615);
                        if (loaderView != null) {
                            missingId = 2131363968;
                            ImageView listingView = (ImageView) ViewFinder.findChildViewById(view, 2131363968);
                            if (listingView != null) {
                                missingId = 2131364799;
                                ImageView cacheView = (ImageView) ViewFinder.findChildViewById(view, 2131364799);
                                if (cacheView != null) {
                                    FrameLayout root = (FrameLayout) view;
                                    this.binding = new TypeDeserializer(root, primaryView, secondaryView, tertiaryView, paintView, loaderView, listingView, cacheView, 13);
                                    // After setContentView, the drawing view gets this activity as
                                    // its callback, and the loader button starts selected. cache
                                    // and listing start disabled, which is the same state
                                    // updateUndoRedoState produces when history and pendingStrokes
                                    // are empty.
                                    setContentView(root);
                                    ((PaintView) this.binding.holder).setCallback(this);
                                    ((ImageView) this.binding.loader).setSelected(true);
                                    ((ImageView) this.binding.cache).setEnabled(false);
                                    ((ImageView) this.binding.listing).setEnabled(false);
                                    // The Handler takes this activity as its Callback, so messages
                                    // reach handleMessage on the thread that ran onCreate.
                                    this.handler = new Handler(this);
                                    ((ImageView) this.binding.cache).setOnClickListener(new PaintToolClickListener(this, 0));
                                    ((ImageView) this.binding.listing).setOnClickListener(new PaintToolClickListener(this, 1));
                                    ((ImageView) this.binding.loader).setOnClickListener(new PaintToolClickListener(this, 2));
                                    ((ImageView) this.binding.tertiary).setOnClickListener(new PaintToolClickListener(this, 3));
                                    ((ImageView) this.binding.primary).setOnClickListener(new PaintToolClickListener(this, 4));
                                    ((ImageView) this.binding.secondary).setOnClickListener(new PaintToolClickListener(this, 5));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and shows a confirmation dialog warning that the drawing is
        // not saved. All other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogManager dialogManager =DialogManager.getInstance();
            MultiTypeCallback callback = new MultiTypeCallback(this, 5);
            dialogManager.getClass();
            DialogManager.showAlertOnMainThread(callback, this, "提示", "涂鸦不会保存，确定退出吗？", "退出", "取消", "", true);
            // Returning true consumes the key, so the default back handling does not finish the
            // activity on this press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        // Pending messages with what 1 and 2 are removed so that no toast appears after the screen
        // is destroyed. The binding is cleared afterwards.
        this.handler.removeMessages(2);
        this.handler.removeMessages(1);
        this.binding = null;
    }

    @Override           
    public final boolean handleMessage(Message message) {
        // Any other what value is ignored but still reported as handled, because true is returned
        // for every message.
        switch (message.what) {
            case 1:
                AppUtils.showFadingToast(self, "保存成功");
                break;
            case 2:
                AppUtils.showFadingToast(self, "保存失败");
                break;
        }
        return true;
    }

    /**
     * cache is enabled only when history holds at least one entry, and listing only when
     * pendingStrokes does. A null list counts as empty. For example, a history of size 3 with an
     * empty pendingStrokes list enables cache and disables listing.
     */
    public final void updateUndoRedoState() {
        ((ImageView) this.binding.cache).setEnabled(((PaintView) this.binding.holder).history != null && ((PaintView) this.binding.holder).history.size() > 0);
        ((ImageView) this.binding.listing).setEnabled(((PaintView) this.binding.holder).pendingStrokes != null && ((PaintView) this.binding.holder).pendingStrokes.size() > 0);
    }

}
