/*
 * Runs the coin-toss screen. onCreate inflates the layout and looks up each required child view in
 * turn; only when all are found does it build the binding and set the content view, otherwise it
 * throws, naming the first missing ID. It then loads the flip and land sounds, gets the vibrator,
 * and attaches listeners to the toolbar navigation and to the coin container's click and long
 * click. The heads and tails tallies live in two int fields that updateCountViews copies into the
 * text views. They are saved to and restored from the instance-state Bundle, and both media
 * players are released in onDestroy.
 */
package com.elderex.toolbox.functions.cointoss;

import app.adapter2.WheelLongClickListener;

import app.ThemedActivity;

import app.cointoss.CoinTossClickListener;

import app.util.ActivityBrowserBinding;

import views.ViewFinder;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import com.elderex.toolbox.R;

import java.util.Random;

public class CoinTossActivity extends ThemedActivity {
    public static final int initMarker = 0;

    public static final int DEFAULT_VALUE = 0;
    public ActivityBrowserBinding binding;
    public boolean isFlipping = false;
    public final Random random = new Random();
    public final Handler handler = new Handler();
    /**
     * The tallies are written to the saved state under the keys "headsCount" and "tailsCount" so
     * they survive activity recreation.
     */
    public int headsCount = 0;
    public int tailsCount = 0;
    
    public MediaPlayer flipSound;
    public MediaPlayer landSound;
    public Vibrator vibrator;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558476, null, false);
        // missingId is set before each lookup, so if any lookup returns null the exception below
        // names exactly that view.
        int missingId = 2131362420;
        CoinBackView coinBackView = (CoinBackView) ViewFinder.findChildViewById(root, 2131362420);
        if (coinBackView != null) {
            missingId = 2131362421;
            CoinView coinView = (CoinView) ViewFinder.findChildViewById(root, 2131362421);
            if (coinView != null) {
                missingId = 2131362422;
                FrameLayout coinContainer = (FrameLayout) ViewFinder.findChildViewById(root, 2131362422);
                if (coinContainer != null) {
                    missingId = 2131362945;
                    TextView headsCountText = (TextView) ViewFinder.findChildViewById(root, 2131362945);
                    if (headsCountText != null) {
                        missingId = 2131364241;
                        // This view must exist in the layout, but it is not passed into the
                        // binding.
                        if (ViewFinder.findChildViewById(root, 2131364241) != null) {
                            missingId = 2131364292;
                            TextView tailsCountText = (TextView) ViewFinder.findChildViewById(root, 2131364292);
                            if (tailsCountText != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                if (toolbar != null) {
                                    // The cast requires the inflated root to be a
                                    // ConstraintLayout; any other root type fails here with a
                                    // ClassCastException.
                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                    binding = new ActivityBrowserBinding(rootLayout, coinBackView, coinView,
                                            coinContainer, headsCountText, tailsCountText, toolbar);
                                    setContentView(rootLayout);

                                    ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new CoinTossClickListener(this, 1));

                                    // 初始化音频
                                    flipSound = MediaPlayer.create(this, R.raw.coin_flip);
                                    // MediaPlayer.create returns null when the resource cannot be
                                    // prepared, which is why onDestroy checks each player for null
                                    // before releasing it.
                                    landSound = MediaPlayer.create(this, R.raw.coin_land);
                                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                                    ((FrameLayout) binding.coinContainer).setOnClickListener(new CoinTossClickListener(this, 0));

                                    ((FrameLayout) binding.coinContainer).setOnLongClickListener(new WheelLongClickListener(this, 3));

                                    // Shows the initial tallies; on recreation
                                    // onRestoreInstanceState runs after onCreate and refreshes
                                    // them again with the saved values.
                                    updateCountViews();
                                    // Returning here skips the throw, which is reached only when
                                    // one of the nested lookups returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Depends on binding being set, so it must only be called after onCreate has completed
     * successfully.
     */
    public final void updateCountViews() {
        ((TextView) binding.headsCountText).setText(String.valueOf(headsCount));
        ((TextView) binding.tailsCountText).setText(String.valueOf(tailsCount));
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (flipSound != null) {
            flipSound.release();
            // Clearing the field after release keeps a second pass from releasing the same player
            // twice.
            flipSound = null;
        }
        if (landSound != null) {
            landSound.release();
            landSound = null;
        }
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("headsCount", headsCount);
        outState.putInt("tailsCount", tailsCount);
    }
    
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to 0 when the key is absent from the bundle.
        headsCount = savedInstanceState.getInt("headsCount", 0);
        tailsCount = savedInstanceState.getInt("tailsCount", 0);
        // Needed because onCreate has already shown the pre-restore values.
        updateCountViews();
    }
}
