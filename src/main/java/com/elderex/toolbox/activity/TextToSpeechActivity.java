/*
 * Screen for turning typed text into speech with a chosen voice. onCreate clears matching audio
 * files from the cache directory, binds the views into a ShapeBuilder, styles the system bars and
 * prepares the sensitive-word set. It then wires numbered listeners, each receiving this activity,
 * to the toolbar, text field, seek bar, voice row and three buttons. The chosen voice is kept in
 * voiceName and voiceCode, replaced when a result for request 1001 returns, and shown in the voice
 * label. onDestroy releases the media player and drops the binding.
 */
package com.elderex.toolbox.activity;

import app.ThemedActivity;
import app.mivivan.ActivityTextWatcher;
import app.binding.ShapeBuilder;
import app.dialog.DialogClickListener;
import app.theme2.CommonUtils;
import app.toolbox.listeners.SeekBarProgressListener;
import views.ViewFinder;
import app.voice.AudioFileFilter;
import app.voice.TtsClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

public class TextToSpeechActivity extends ThemedActivity {

    public static final int ZERO = 0;

    public ShapeBuilder binding;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Default voice used until a choice comes back in onActivityResult; the name is what the voice
     * label shows and the code is kept beside it.
     */
    public String voiceName = "中国晓晓";
    public String voiceCode = "zh-CN-XiaoxiaoNeural";
    public MediaPlayer mediaPlayer;
    public boolean playing = false;
    public String cachedText;

    /**
     * Reads the length of the text field (topRightSize) and writes it as "n/5000" into the counter
     * label (bottomRightEdge). The 5000 is only displayed; this method does not limit the text.
     */
    public final void updateCharCount() {
        int count = ((TextInputEditText) binding.topRightSize).getText().toString().length();
        ((TextView) binding.bottomRightEdge).setText(count + "/5000");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 with data is applied. getStringExtra returns
        // null for a missing key, so a result without voice_name or voice_code leaves that field
        // null, and a null voice_name shows an empty label.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            voiceName = data.getStringExtra("voice_name");
            voiceCode = data.getStringExtra("voice_code");
            ((TextView) binding.topRightEdge).setText(voiceName);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 清理缓存目录
        File cacheDir = getCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            // Only files that AudioFileFilter(0) accepts are deleted; other cache files stay.
            File[] files = cacheDir.listFiles(new AudioFileFilter(0));
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }

        View view = getLayoutInflater().inflate(2131558680, null, false);
        // Each lookup first stores its id in missingId, so the exception at the end names the
        // first view that was not found.
        int missingId = 2131361955;
        // The app bar, the layout 2131362189, the cards 2131363111 and 2131364138 and the text
        // input layout are only checked for presence and are not kept in the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362112;
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362112);
            if (firstButton != null) {
                missingId = 2131362079;
                MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362079);
                if (secondButton != null) {
                    missingId = 2131362086;
                    MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362086);
                    if (thirdButton != null) {
                        missingId = 2131362189;
                        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362189) != null) {
                            missingId = 2131362550;
                            CardView cardView = (CardView) ViewFinder.findChildViewById(view, 2131362550);
                            if (cardView != null) {
                                missingId = 2131362736;
                                TextInputEditText textInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362736);
                                if (textInput != null) {
                                    missingId = 2131363111;
                                    if ((CardView) ViewFinder.findChildViewById(view, 2131363111) != null) {
                                        missingId = 2131363156;
                                        LinearLayout voiceLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363156);
                                        if (voiceLayout != null) {
                                            missingId = 2131364055;
                                            SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(view, 2131364055);
                                            if (seekBar != null) {
                                                missingId = 2131364138;
                                                if ((CardView) ViewFinder.findChildViewById(view, 2131364138) != null) {
                                                    missingId = 2131364324;
                                                    if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364324) != null) {
                                                        missingId = 2131364469;
                                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                                        if (toolbar != null) {
                                                            missingId = 2131364656;
                                                            TextView firstLabel = (TextView) ViewFinder.findChildViewById(view, 2131364656);
                                                            if (firstLabel != null) {
                                                                missingId = 2131364721;
                                                                TextView secondLabel = (TextView) ViewFinder.findChildViewById(view, 2131364721);
                                                                if (secondLabel != null) {
                                                                    missingId = 2131364762;
                                                                    TextView voiceNameText = (TextView) ViewFinder.findChildViewById(view,
                                                                            2131364762);
                                                                    if (voiceNameText != null) {
                                                                        missingId = 2131364771;
                                                                        TextView countText = (TextView) ViewFinder.findChildViewById(view,
                                                                                2131364771);
                                                                        if (countText != null) {
                                                                            CoordinatorLayout root = (CoordinatorLayout) view;
                                                                            // The rest of this class reads the views back by
                                                                            // these field names: topRightSize is the text input,
                                                                            // bottomRightEdge the counter, topRightEdge the
                                                                            // voice label and bottomLeftEdge the seek bar.
                                                                            ShapeBuilder viewBinding = new ShapeBuilder(0);
                                                                            viewBinding.topRightCorner = firstButton;
                                                                            viewBinding.bottomRightCorner = secondButton;
                                                                            viewBinding.bottomLeftCorner = thirdButton;
                                                                            viewBinding.topLeftSize = cardView;
                                                                            viewBinding.topRightSize = textInput;
                                                                            viewBinding.topLeftCorner = voiceLayout;
                                                                            viewBinding.bottomLeftEdge = seekBar;
                                                                            viewBinding.bottomRightSize = toolbar;
                                                                            viewBinding.topLeftEdge = firstLabel;
                                                                            viewBinding.bottomLeftSize = secondLabel;
                                                                            viewBinding.topRightEdge = voiceNameText;
                                                                            viewBinding.bottomRightEdge = countText;
                                                                            binding = viewBinding;
                                                                            setContentView(root);

                                                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                            // The navigation bar and the status bar take their
                                                                            // colour from the same theme attribute, with white
                                                                            // as the fallback; dark icons are requested when
                                                                            // darkMode is false.
                                                                            int statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
                                                                            immersionBar.getBarParams().navigationBarColor = statusBarColor;
                                                                            immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                                                            int navBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
                                                                            immersionBar.getBarParams().statusBarColor = navBarColor;
                                                                            immersionBar.navigationBarDarkIcon(!darkMode, 0.2F);
                                                                            immersionBar.fitsSystemWindows(true);
                                                                            immersionBar.init();

                                                                            // The word set is built and handed over before any
                                                                            // listener is attached to the views.
                                                                            CommonUtils.initSensitiveWords(CommonUtils.createSensitiveWordSet());

                                                                            ((Toolbar) binding.bottomRightSize).setNavigationOnClickListener(new TtsClickListener(this, 0));
                                                                            ((Toolbar) binding.bottomRightSize).setOnMenuItemClickListener(new DialogClickListener(this, 8));

                                                                            ((CardView) binding.topLeftSize).setVisibility(View.GONE);

                                                                            // Called before the watcher is added, so the label
                                                                            // already shows the count for the text the layout
                                                                            // was inflated with.
                                                                            updateCharCount();
                                                                            ((TextInputEditText) binding.topRightSize).addTextChangedListener(new ActivityTextWatcher(this, 19));

                                                                            ((SeekBar) binding.bottomLeftEdge).setOnSeekBarChangeListener(new SeekBarProgressListener(this, 4));

                                                                            ((LinearLayout) binding.topLeftCorner).setOnClickListener(new TtsClickListener(this, 1));

                                                                            ((MaterialButton) binding.topRightCorner).setOnClickListener(new TtsClickListener(this, 2));

                                                                            ((MaterialButton) binding.bottomRightCorner).setOnClickListener(new TtsClickListener(this, 3));

                                                                            ((MaterialButton) binding.bottomLeftCorner).setOnClickListener(new TtsClickListener(this, 4));
                                                                            // Normal exit; reaching the code below means a
                                                                            // required view was missing.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing here frees the player's native resources; setting it to null lets later null
        // checks see that it is gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        binding = null;
    }

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

}
