/*
 * Turns a typed money amount into a spoken announcement by chaining prerecorded raw clips into one
 * cached audio file. buildAmountWords produces the ordered list of raw resource ids: two fixed
 * leading clips, the integer part from appendIntegerWords, an optional two-digit fraction from
 * appendTens, and a closing clip, with digitResId mapping single digits to clips. synthesizeToFile
 * hands that list to writeClipsToFile, which copies the clip bytes into a fresh file in a cache
 * subdirectory and returns its path. onCreate empties that subdirectory, binds the views and
 * attaches numbered click listeners that receive this activity, and onDestroy releases the player
 * and the executor.
 */
package com.elderex.toolbox.activity;

import app.ThemedActivity;
import app.theme2.CommonUtils;
import app.typeloader.TypeDeserializer;
import views.ViewFinder;
import app.voice.AlipayClickListener;
import app.wordcount.DecimalInputWatcher;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlipayVoiceActivity extends ThemedActivity {

    public static final int ZERO = 0;

    public TypeDeserializer binding;

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate and shut down in onDestroy; a single-thread executor runs submitted
     * tasks one at a time in submission order.
     */
    public ExecutorService executor;
    /**
     * Released and set to null in onDestroy, so code that reuses it must check for null first.
     */
    public MediaPlayer mediaPlayer;
    public boolean playing = false;
    public String audioPath;

    // Raw audio clip for a single digit; anything outside 1..9 maps to the zero clip
    public static int digitResId(int digit) {
        switch (digit) {
            case 1:
                return 2131886090;
            case 2:
                return 2131886091;
            case 3:
                return 2131886092;
            case 4:
                return 2131886093;
            case 5:
                return 2131886094;
            case 6:
                return 2131886095;
            case 7:
                return 2131886096;
            case 8:
                return 2131886097;
            case 9:
                return 2131886098;
            default:
                return 2131886089;
        }
    }

    /**
     * Appends clips for exactly two fraction digits: longer input is cut to its first two
     * characters and shorter input is padded with zeros on the right. So "5" becomes "50" and adds
     * only digitResId(5), "05" adds the clip digitResId returns for 0 and then digitResId(5), and
     * "00" adds nothing.
     */
    public static void appendTens(String twoDigits, ArrayList list) {
        String value = twoDigits;
        if (value.length() > 2) value = value.substring(0, 2);
        while (value.length() < 2) value = value + "0";
        // Character.getNumericValue returns -1 for a non-digit character, which fails both "> 0"
        // tests below, so such a character adds no clip.
        int tens = Character.getNumericValue(value.charAt(0));
        int ones = Character.getNumericValue(value.charAt(1));

        if (tens > 0) list.add(Integer.valueOf(digitResId(tens)));
        if (ones > 0) {
            if (tens == 0) list.add(Integer.valueOf(2131886089));
            list.add(Integer.valueOf(digitResId(ones)));
        }
    }

    /**
     * Appends clips for a non-negative integer string of at most eight characters, so values up to
     * 99,999,999. The number is split into a ten-thousands group and a remainder below 10000, and
     * each group is read from thousands down to ones with the same rules: a digit, then 2131886106
     * after thousands, 2131886100 after hundreds and 2131886103 after tens. The whole
     * ten-thousands group is followed by 2131886105.
     */
    public static void appendIntegerWords(String wholeStr, ArrayList list) {
        int value;
        int wanRemainder;
        // Checking the length before parseInt keeps the value inside int range; leading zeros
        // still count toward the eight characters.
        if (wholeStr.length() > 8) return;
        int number = Integer.parseInt(wholeStr);

        // Reached for strings such as "00", since buildAmountWords skips only a whole part equal
        // to "0".
        if (number == 0) {
            list.add(Integer.valueOf(2131886089));
        } else {
            // Example 120000: wan is 12, below 1000, so wanRemainder is 12. The tens step adds
            // 2131886103 without a digit because the tens digit is 1, then digitResId(2) and
            // 2131886105 follow, and the remaining value is 0, so nothing more is added.
            if (number >= 10000) {
                int wan = number / 10000;
                if (wan != 0) {
                    if (wan >= 1000) {
                        list.add(Integer.valueOf(digitResId(wan / 1000)));
                        list.add(Integer.valueOf(2131886106));
                        wanRemainder = wan % 1000;
                        if (wanRemainder > 0) {
                            if (!(wanRemainder >= 100)) {
                                list.add(Integer.valueOf(2131886089));
                            }
                        }
                    } else {
                        wanRemainder = wan;
                    }
                    if (wanRemainder >= 100) {
                        list.add(Integer.valueOf(digitResId(wanRemainder / 100)));
                        list.add(Integer.valueOf(2131886100));
                        wanRemainder %= 100;
                        if (wanRemainder > 0) {
                            if (!(wanRemainder >= 10)) {
                                list.add(Integer.valueOf(2131886089));
                            }
                        }
                    }
                    if (wanRemainder >= 10) {
                        int shi = wanRemainder / 10;
                        // A tens digit of 1 is not spoken, so 12 gives 2131886103 then
                        // digitResId(2), while 25 gives digitResId(2), 2131886103, digitResId(5).
                        if (shi > 1) {
                            list.add(Integer.valueOf(digitResId(shi)));
                        }
                        list.add(Integer.valueOf(2131886103));
                        wanRemainder %= 10;
                    }
                    if (wanRemainder > 0) {
                        list.add(Integer.valueOf(digitResId(wanRemainder)));
                    }
                }
                list.add(Integer.valueOf(2131886105));
                value = number % 10000;
                if (value > 0) {
                    // The zero clip marks a skipped place between the groups. Example 10005:
                    // digitResId(1), 2131886105, the zero clip, then digitResId(5).
                    if (!(value >= 1000)) {
                        list.add(Integer.valueOf(2131886089));
                    }
                }
            } else {
                value = number;
            }
            // Example 1005: digitResId(1) and 2131886106 are added, then the remainder 5 is below
            // 100, so one zero clip goes in before digitResId(5). The hundreds and tens steps add
            // nothing.
            if (value >= 1000) {
                list.add(Integer.valueOf(digitResId(value / 1000)));
                list.add(Integer.valueOf(2131886106));
                value %= 1000;
                if (value > 0) {
                    if (!(value >= 100)) {
                        list.add(Integer.valueOf(2131886089));
                    }
                }
            }
            if (value >= 100) {
                list.add(Integer.valueOf(digitResId(value / 100)));
                list.add(Integer.valueOf(2131886100));
                value %= 100;
                if (value > 0) {
                    if (!(value >= 10)) {
                        list.add(Integer.valueOf(2131886089));
                    }
                }
            }
            if (value >= 10) {
                int shi2 = value / 10;
                // The tens digit 1 is dropped here too, even after hundreds: 110 gives
                // digitResId(1), 2131886100, 2131886103.
                if (shi2 > 1) {
                    list.add(Integer.valueOf(digitResId(shi2)));
                }
                list.add(Integer.valueOf(2131886103));
                value %= 10;
            }
            if (value > 0) {
                list.add(Integer.valueOf(digitResId(value)));
            }
        }
    }

    /**
     * Two fixed clips always come first, so the returned list is never empty. If the string is not
     * a valid BigDecimal, the exception is printed and only the clips added before the failure are
     * returned.
     */
    public static ArrayList buildAmountWords(String amount) {
        ArrayList list = new ArrayList();
        list.add(Integer.valueOf(2131886084));
        list.add(Integer.valueOf(2131886102));
        try {
            BigDecimal bigDecimal = new BigDecimal(amount);
            // The split works on the raw text, not on the BigDecimal, so the digits as typed
            // decide what is spoken: "12.5" and "12.50" both give fraction digits 5 and 0.
            String[] parts = amount.split("\\.");
            String whole = parts[0];
            String fraction = parts.length > 1 ? parts[1] : "";
            // compareTo ignores scale, so "0", "0.0" and "0.00" all take this branch and produce
            // the zero clip plus the closing clip.
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                list.add(Integer.valueOf(2131886089));
                list.add(Integer.valueOf(2131886107));
            } else {
                if (!whole.equals("0")) {
                    appendIntegerWords(whole, list);
                } else if (!fraction.isEmpty() && !fraction.equals("00")) {
                    list.add(Integer.valueOf(2131886089));
                }
                // Fraction "00" is skipped, so "8.00" is read like "8".
                if (!fraction.isEmpty() && !fraction.equals("00")) {
                    list.add(Integer.valueOf(2131886099));
                    appendTens(fraction, list);
                }
                list.add(Integer.valueOf(2131886107));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the absolute path of the written file, or null if any step throws; the exception is
     * only printed.
     */
    public final String synthesizeToFile(String input) {
        try {
            ArrayList wordResIds = buildAmountWords(input);
            if (wordResIds.isEmpty()) {
                return null;
            }
            // mkdirs creates the subdirectory on first use. The millisecond timestamp gives each
            // call its own file name, and onCreate deletes every file here on the next launch.
            File voiceDir = new File(getCacheDir(), "alipay_voice");
            if (!voiceDir.exists()) voiceDir.mkdirs();
            File outputFile = new File(voiceDir, "alipay_voice_" + System.currentTimeMillis() + ".mp3");
            writeClipsToFile(wordResIds, outputFile);
            return outputFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Concatenates the raw clips; every clip after the first has its first 128 bytes skipped
    public final void writeClipsToFile(ArrayList resIds, File outputFile) throws IOException {
        FileOutputStream fos = new FileOutputStream(outputFile);
        boolean isFirst = true;
        Iterator it = resIds.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            int resId = ((Integer) it.next()).intValue();
            InputStream is = getResources().openRawResource(resId);

            if (isFirst) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = is.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, read);
                }
                // Cleared after the first clip, so only that clip is copied from its very first
                // byte.
                isFirst = false;
            } else {
                byte[] skippedHeader = new byte[128];
                is.read(skippedHeader);

                byte[] buffer2 = new byte[1024];
                while (true) {
                    int read2 = is.read(buffer2);
                    if (read2 <= 0) {
                        break;
                    }
                    fos.write(buffer2, 0, read2);
                }
            }
            is.close();
        }
        fos.flush();
        fos.close();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes files from earlier runs before the layout is built.
        File cacheDir = getCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            File voiceDir = new File(cacheDir, "alipay_voice");
            if (voiceDir.exists()) {
                File[] files = voiceDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }

        View view = getLayoutInflater().inflate(2131558437, null, false);
        // missingId is set to the id of each view as its lookup starts, so when a lookup returns
        // null, the exception thrown after the nested checks names that view.
        int missingId = 2131362112;
        MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362112);
        if (firstButton != null) {
            missingId = 2131362119;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362119);
            if (secondButton != null) {
                missingId = 2131362125;
                MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362125);
                if (thirdButton != null) {
                    missingId = 2131362550;
                    CardView cardView = (CardView) ViewFinder.findChildViewById(view, 2131362550);
                    if (cardView != null) {
                        missingId = 2131362734;
                        TextInputEditText amountInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362734);
                        if (amountInput != null) {
                            missingId = 2131363111;
                            // Views 2131363111 and 2131364324 are only checked for presence; they
                            // are not kept in the binding.
                            if ((CardView) ViewFinder.findChildViewById(view, 2131363111) != null) {
                                missingId = 2131364324;
                                if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364324) != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                    if (toolbar != null) {
                                        missingId = 2131364656;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131364656);
                                        if (textView != null) {
                                            CoordinatorLayout root = (CoordinatorLayout) view;
                                            // The rest of onCreate reads the views back through
                                            // the binding fields: cache is the toolbar, loader the
                                            // card, listing the amount input, and primary,
                                            // secondary and holder the three buttons.
                                            binding = new TypeDeserializer(root, (View) firstButton, (View) secondButton,
                                                    (View) thirdButton, (View) cardView, (View) amountInput, textView, toolbar, 3);
                                            setContentView(root);

                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                            // The navigation bar and the status bar take their
                                            // colour from the same theme attribute, with white as
                                            // the fallback; dark icons are requested when darkMode
                                            // is false.
                                            int statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
                                            immersionBar.getBarParams().navigationBarColor = statusBarColor;
                                            immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                            int navBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
                                            immersionBar.getBarParams().statusBarColor = navBarColor;
                                            immersionBar.navigationBarDarkIcon(!darkMode, 0.2F);
                                            immersionBar.fitsSystemWindows(true);
                                            immersionBar.init();

                                            // Created only after every view was found, so if
                                            // onCreate throws earlier it stays null and the null
                                            // check in onDestroy skips it.
                                            executor = Executors.newSingleThreadExecutor();

                                            ((Toolbar) binding.cache).setNavigationOnClickListener(new AlipayClickListener(this, 0));
                                            ((CardView) binding.loader).setVisibility(View.GONE);

                                            ((TextInputEditText) binding.listing).addTextChangedListener(new DecimalInputWatcher(1));

                                            ((MaterialButton) binding.primary).setOnClickListener(new AlipayClickListener(this, 1));
                                            ((MaterialButton) binding.secondary).setOnClickListener(new AlipayClickListener(this, 2));
                                            ((MaterialButton) binding.holder).setOnClickListener(new AlipayClickListener(this, 3));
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
        // getResourceName turns the id into its full package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // shutdown stops new submissions but lets queued tasks finish; it does not interrupt a
        // running one.
        if (executor != null) executor.shutdown();
        binding = null;
    }

}
