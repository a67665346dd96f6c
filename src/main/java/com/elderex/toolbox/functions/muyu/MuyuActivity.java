/*
 * Runs a tap counter with sound. onCreate colors both system bars black with ImmersionBar, reads
 * the saved count from the default MMKV store under "muyu_count", shows it, and prepares a
 * MediaPlayer. Touches on the image go to an ActivityTouchListener that holds this activity, so
 * the player, countView, merit and storage fields are reachable from there. onDestroy releases the
 * player.
 */
package com.elderex.toolbox.functions.muyu;

import app.touch2.ActivityTouchListener;

import app.ThemedActivity;

import app.media2.MediaErrorListener;

import app.nav.ClickHandler;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.tencent.mmkv.MMKV;

public class MuyuActivity extends ThemedActivity {
    public static final int defaultCount = 0;
    public ImageView fishImage;
    public TextView countView;
    public MediaPlayer player;
    public MMKV storage;
    public int merit;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558598);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.getBarParams().navigationBarColor = 0xFF000000;
        // Dark status-bar text and dark navigation icons are used only when the inherited darkMode
        // flag is false.
        immersionBar.statusBarDarkFont(!darkMode, 0.2f);
        immersionBar.getBarParams().statusBarColor = 0xFF000000;
        immersionBar.navigationBarDarkIcon(!darkMode, 0.2f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        this.storage = MMKV.defaultMMKV();
        // Returns 0 when the key was never stored, so a first launch shows a count of 0.
        this.merit = this.storage.decodeInt("muyu_count", 0);
        this.fishImage = (ImageView) findViewById(R.id.muyu);
        this.countView = (TextView) findViewById(R.id.count);
        this.countView.setText("功德数：" + this.merit);
        // MediaPlayer.create returns an already prepared player, so playback can start without
        // calling prepare.
        this.player = MediaPlayer.create(this, 2131886086);
        this.player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_GAME).build());
        this.player.setVolume(1.0f, 1.0f);
        this.player.setOnErrorListener(new MediaErrorListener(this, 0));
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ClickHandler(this, 22));

        this.fishImage.setOnTouchListener(new ActivityTouchListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check and reset let onDestroy run safely whether or not the player exists, and
        // prevent releasing it twice.
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }
}
