/*
 * Handles clicks on the mute screen. Action 0 closes the activity, and any other action opens a
 * picker dialog. The picker's result goes through a CallbackDispatcher with code 17 to the
 * activity.
 */
package videomute.callbacks;

import android.view.View;

import app.callback3.CallbackDispatcher;
import app.image.DialogBuilder;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;

/**
 * 去音页面点击监听器
 * 0：关闭页面；其他：打开选择对话框
 */
public final class VideoMuteClickListener implements View.OnClickListener {

    public final VideoMuteActivity activity; // 页面引用
    public final int action; // 操作类型

    /**
     * 构造函数
     */
    public VideoMuteClickListener(VideoMuteActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        final VideoMuteActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                DialogBuilder builder = new DialogBuilder(activity);
                builder.mode = 1;
                builder.type = 1;
                // setMaxCount(1) caps the picker at one item. The mode and type values go in
                // before build() so that the shown dialog uses them.
                builder.setMaxCount(1);
                // The completion dialog in VideoMuteRunnable uses the same callback code, 17.
                builder.listener = new CallbackDispatcher(activity, 17);
                builder.build().show();
                break;
        }
    }

}
