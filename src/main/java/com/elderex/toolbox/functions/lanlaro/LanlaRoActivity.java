/*
 * Runs a perception test: one of twenty fixed three-character codes is the answer, and two
 * distractors each differ from it in one character. onCreate resolves the required views into an
 * ActivityDownloadBinding, wires the toolbar and the start button, and then calls startLevel.
 * startLevel resets the UI, takes the display time from frameIntervals for initialLevel and fills
 * three radio buttons in shuffled order. The options menu opens a dialog for the starting frame
 * rate, and its result goes to an ActionHandler. handler runs on the main thread and is emptied in
 * onDestroy before binding is released.
 */
package com.elderex.toolbox.functions.lanlaro;

import app.ThemedActivity;

import app.binding.ActivityDownloadBinding;

import app.dispatch3.ActionHandler;

import lanlaro.LanlaRoClickListener;

import app.ui3.DialogManager;

import views.ViewFinder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elderex.toolbox.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LanlaRoActivity extends ThemedActivity {

    // 各关卡内容的显示时长 (ms)
    public static final int[] frameIntervals = {
            1000, 800, 600, 400, 300, 250, 200, 150, 100, 80,
            70, 60, 50, 40, 30, 25, 20, 15, 10, 8,
            6, 5, 4, 3, 2, 1
    };

    /**
     * startLevel draws an index with nextInt(20), which matches these twenty entries; adding or
     * removing codes requires changing that bound as well.
     */
    public static final String[] sampleCodes = {
            "AR1", "21R", "A1O", "B2C", "3DE",
            "F4G", "5HI", "J6K", "L7M", "N8O",
            "P9Q", "R0S", "T1U", "V2W", "X3Y",
            "Z4A", "B5C", "D6E", "F7G", "H8I"
    };

    public ActivityDownloadBinding binding;
    /**
     * Overwritten from initialLevel on every startLevel call. It must be at least 1, because level
     * - 1 indexes frameIntervals.
     */
    public int level = 1;
    public int attempts = 0;
    /**
     * Milliseconds, copied from frameIntervals. For example, level 4 gives 400, and any level
     * above 26 is clamped to the last entry, 1.
     */
    public int displayDuration;
    /**
     * The correct answer; it is always one of the three shuffled options.
     */
    public String currentCode;
    public final Random random = new Random();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread where the views may
     * be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 初始帧率/难度，默认为第1级，对应 frameIntervals[0] = 1000ms (1 FPS)
    public int initialLevel = 1;

    /**
     * Replaces one randomly chosen character while keeping its kind: a letter becomes a different
     * uppercase letter A to Z, and anything else becomes a different digit. For example, "B2C"
     * with index 1 can become "B7C".
     */
    public String generateRandomCode(String input) {
        Random random = this.random;
        // An empty input makes nextInt(0) throw IllegalArgumentException, so callers must pass at
        // least one character.
        int index = random.nextInt(input.length());
        char currentChar = input.charAt(index);
        char newChar;
        char[] chars = input.toCharArray();
        // Lowercase letters count as letters and come back uppercase; punctuation counts as a
        // non-letter and becomes a digit.
        if (Character.isLetter(currentChar)) {
            // 当前字符是字母，生成一个新的字母
            do {
                newChar = (char) ('A' + random.nextInt(26));
            } while (newChar == currentChar);
            chars[index] = newChar;
        } else {
            // 当前字符不是字母，生成一个新的数字
            do {
                newChar = (char) ('0' + random.nextInt(10));
            } while (newChar == currentChar);
            chars[index] = newChar;
        }

        String result = new String(chars);
        // 如果生成的结果与原始字符串一样，那么就重新生成
        if (result.equals(input)) {
            return generateRandomCode(input);
        } else {
            return result;
        }
    }

    /**
     * Resets the screen and sets up one question. With initialLevel 4, for example, the interval
     * is 400 ms and the hint reads 0.4 seconds.
     */
    public void startLevel() {
        // 清除选择
        ((RadioGroup) binding.modeGroup).clearCheck();

        // 隐藏结果卡片，显示状态文本
        ((MaterialCardView) binding.resultCard).setVisibility(View.GONE);
        ((TextView) binding.statusText).setVisibility(View.VISIBLE);
        ((TextView) binding.statusText).setText("？？？");
        ((MaterialButton) binding.startButton).setText("开始测试");
        ((MaterialButton) binding.startButton).setEnabled(true);

        // 初始化难度，默认为第1级
        level = initialLevel;

        // 计算显示时间
        displayDuration = frameIntervals[Math.min(level - 1, frameIntervals.length - 1)];

        // 生成随机代码
        int codeIndex = random.nextInt(20);
        currentCode = sampleCodes[codeIndex];

        // 生成两个不同的干扰选项
        String similarCode1 = generateRandomCode(currentCode);
        // The second distractor is redrawn until it differs from the first. Both already differ
        // from currentCode, so the three options are distinct.
        String similarCode2;
        do {
            similarCode2 = generateRandomCode(currentCode);
        } while (similarCode2.equals(similarCode1));

        // 将真实代码和两个干扰选项放入列表并打乱
        List<String> options = Arrays.asList(currentCode, similarCode1, similarCode2);
        // Arrays.asList returns a fixed-size list that still allows set, so shuffling it in place
        // works. The shuffle uses its own randomness rather than the random field.
        Collections.shuffle(options);

        // 设置选项文本
        ((RadioButton) binding.optionOne).setText(options.get(0));
        ((RadioButton) binding.optionTwo).setText(options.get(1));
        ((RadioButton) binding.optionThree).setText(options.get(2));

        // 显示关卡信息
        ((TextView) binding.hintText).setText("第" + level + "关 - 帧率测试\n内容将显示 "
                + displayDuration / 1000.0 + " 秒，请仔细观察");

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must inflate to a CoordinatorLayout, because the root is cast to one once every lookup
        // succeeds.
        View root = getLayoutInflater().inflate(2131558532, null, false);
        // 记录当前查找的控件 ID，缺失时用于报错
        int missingId = 2131361945;
        // As in each step below, missingId is set before the lookup, so the throw at the end names
        // whichever view was absent.
        MaterialCardView resultCard = (MaterialCardView) ViewFinder.findChildViewById(root, 2131361945);
        if (resultCard != null) {
            missingId = 2131361946;
            RadioGroup modeGroup = (RadioGroup) ViewFinder.findChildViewById(root, 2131361946);
            if (modeGroup != null) {
                missingId = 2131363126;
                TextView infoText = (TextView) ViewFinder.findChildViewById(root, 2131363126);
                if (infoText != null) {
                    missingId = 2131363564;
                    RadioButton optionOne = (RadioButton) ViewFinder.findChildViewById(root, 2131363564);
                    if (optionOne != null) {
                        missingId = 2131363565;
                        RadioButton optionTwo = (RadioButton) ViewFinder.findChildViewById(root, 2131363565);
                        if (optionTwo != null) {
                            missingId = 2131363566;
                            RadioButton optionThree = (RadioButton) ViewFinder.findChildViewById(root, 2131363566);
                            if (optionThree != null) {
                                missingId = 2131364229;
                                MaterialButton startButton = (MaterialButton) ViewFinder.findChildViewById(root,
                                        2131364229);
                                if (startButton != null) {
                                    missingId = 2131364310;
                                    TextView statusText = (TextView) ViewFinder.findChildViewById(root, 2131364310);
                                    if (statusText != null) {
                                        missingId = 2131364311;
                                        TextView hintText = (TextView) ViewFinder.findChildViewById(root, 2131364311);
                                        if (hintText != null) {
                                            missingId = 2131364469;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root,
                                                    2131364469);
                                            if (toolbar != null) {
                                                // Reached only when all ten lookups succeeded, so
                                                // every binding argument is non-null.
                                                CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                binding = new ActivityDownloadBinding(rootLayout, resultCard, modeGroup,
                                                        infoText, optionOne, optionTwo, optionThree, startButton,
                                                        statusText, hintText, toolbar);
                                                setContentView(rootLayout);

                                                setSupportActionBar((MaterialToolbar) binding.toolbar);
                                                ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(v -> finish());

                                                ((MaterialButton) binding.startButton)
                                                        .setOnClickListener(new LanlaRoClickListener(this, 0));
                                                // Runs last because it reads and writes the views
                                                // through binding, which must already exist.
                                                startLevel();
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
        // The resource name of the missing id goes into the message; the exception escapes
        // onCreate, so the activity never starts.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, so nothing
        // queued can run against the binding that is cleared next.
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_info) {
            // Converts the interval for initialLevel into frames per second: level 1 gives 1000.0
            // / 1000 = 1.0, and level 5 gives 1000.0 / 300, which is about 3.3. The "%.1f" format
            // uses the default locale, so the decimal separator can vary.
            double currentFps = 1000.0 / frameIntervals[Math.min(initialLevel - 1, frameIntervals.length - 1)];
            DialogManager.getInstance().showDelayedDialog(this,
                    "设置初始帧率",
                    "请输入初始测试帧率 (FPS)",
                    String.format("%.1f", currentFps),
                    true,
                    "当前设置：" + String.format("%.1f", currentFps) + " FPS\n" +
                            "有效范围：1-1000 FPS",
                    new ActionHandler(this, 7));
            return true;
        }
        // Any other item, including the toolbar's own actions, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
