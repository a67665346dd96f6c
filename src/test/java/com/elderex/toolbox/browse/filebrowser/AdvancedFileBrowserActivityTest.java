package com.elderex.toolbox.browse.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui3.DialogManager;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The file picker without storage access: a "no" to the request leaves a tip, and a tap on the tip asks again. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedFileBrowserActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aRefusedRequestLeavesATipThatAsksAgain() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("external");
        int uid = app.getApplicationInfo().uid;
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        AdvancedFileBrowserActivity activity = Robolectric.buildActivity(AdvancedFileBrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog request = DialogManager.mainDialog;
        request.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View prompt = (View) activity.binding.permissionLayout;
        TextView tip = activity.findViewById(R.id.tv_permission_tip);
        assertTrue(prompt.getHeight() > 0 && tip.getHeight() > 0);
        assertEquals("需要存储权限才能浏览文件", tip.getText().toString());
        prompt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(request, DialogManager.mainDialog);
        assertTrue(DialogManager.mainDialog.isShowing());
    }
}
