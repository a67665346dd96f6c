/*
 * Handles clicks on the hidden-camera detector screen, with a mode fixed at construction picking
 * the action. Modes 0 and 1 both close the activity, mode 2 switches between a red and a yellow
 * filter and restyles the toggle button to match, and any other mode opens a usage tutorial
 * dialog.
 */
package app.jallanor;

import app.ui3.DialogManager;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.spycamdetector.JallaNorDetectorActivity;

import app.toolbox.upload.ToolboxCallbackHolder;

import androidx.core.content.ContextCompat;

public final class JallaNorClickListener implements View.OnClickListener {
    public final int mode;
    public final JallaNorDetectorActivity activity;

    public JallaNorClickListener(JallaNorDetectorActivity jallaNorDetectorActivity, int mode) {
        this.mode = mode;
        this.activity = jallaNorDetectorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        JallaNorDetectorActivity jallaNorDetectorActivity = this.activity;
        switch (mode) {
            case 0:
                jallaNorDetectorActivity.finish();
                return;
            case 1:
                jallaNorDetectorActivity.finish();
                return;
            case 2:
                // The flag is flipped before updateOverlayColor runs and before the branch below
                // reads it, so the label and tint describe the filter now in effect: true gives
                // the red label on holo_red_light, false gives the yellow label on
                // holo_orange_light.
                jallaNorDetectorActivity.alertRed = !jallaNorDetectorActivity.alertRed;
                jallaNorDetectorActivity.updateOverlayColor();
                if (jallaNorDetectorActivity.alertRed) {
                    ((MaterialButton) jallaNorDetectorActivity.binding.switchToggle).setText("红色滤镜");
                    ((MaterialButton) jallaNorDetectorActivity.binding.switchToggle).setBackgroundTintList(ContextCompat.getColorStateList(jallaNorDetectorActivity, android.R.color.holo_red_light));
                } else {
                    ((MaterialButton) jallaNorDetectorActivity.binding.switchToggle).setText("黄色滤镜");
                    ((MaterialButton) jallaNorDetectorActivity.binding.switchToggle).setBackgroundTintList(ContextCompat.getColorStateList(jallaNorDetectorActivity, android.R.color.holo_orange_light));
                }
                return;
            default:
                jallaNorDetectorActivity.getClass();
                DialogManager dialogManager = DialogManager.getInstance();
                // The tutorial alert gets a callback holder tied to this activity and is shown
                // through the main-thread entry point, with one confirm label, two empty labels
                // and the final flag false.
                ToolboxCallbackHolder toolboxCallbackHolder = new ToolboxCallbackHolder(jallaNorDetectorActivity, 7);
                dialogManager.getClass();
                DialogManager.showAlertOnMainThread(toolboxCallbackHolder, jallaNorDetectorActivity, "偷拍检测使用教程", "1. 关闭房间所有光源，把窗帘拉上，让房间暗下来\n2. 对着房间扫一遍反光的物体，就会显现出来\n3. 重点排查：插头、空调出风口、路由器、电视、螺丝以及一切对着床的地方\n4. 偷拍设备在暗光环境下会反射红外光或发出微弱光芒\n5. 可切换红色/黄色滤镜以获得更好的检测效果\n\n【检测原理】\n• 偷拍设备通常使用红外LED补光灯在暗光环境下工作\n• 这些红外光虽然人眼看不见，但会被手机摄像头捕捉到\n• 红色和黄色滤镜可以增强红外光的可见性\n• 在完全黑暗的环境中，偷拍设备的镜头和LED会反射光线\n• 通过滤镜观察，这些反射点会呈现为明显的亮点", "我知道了", "", "", false);
                return;
        }
    }
}
