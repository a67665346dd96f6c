package com.elderex.toolbox.functions.zalvalix;

import app.imagesearch.UiUpdateTask;

import app.zalvalix.ZalvalixCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elderex.toolbox.database.Zalvalix;

/**
 * Finishes at once when there is no intent or zalvalix_id is missing (-1).
 */
public class ZalvalixSettingsActivity extends Activity implements ZalvalixCallback {
    public long zalvalixId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            zalvalixId = intent.getLongExtra("zalvalix_id", -1);
            boolean fromFloating = intent.getBooleanExtra("is_floating_mode", false);

            if (zalvalixId != -1) {
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, 22));
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void accept(Zalvalix zalvalix) {
        // 广播设置已更新
        Intent updateIntent = new Intent("com.elderex.toolbox.ACTION_ZALVALIX_SETTINGS_UPDATED");
        // The action must match the filter in ZalvalixFloatingService. The id tells receivers
        // which record changed.
        updateIntent.putExtra("zalvalix_id", zalvalixId);
        sendBroadcast(updateIntent);
    }
}
