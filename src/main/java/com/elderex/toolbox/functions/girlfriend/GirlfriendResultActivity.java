/*
 * Scores a set of answers passed in as Intent extras and shows the result on a rating screen.
 * onCreate inflates the layout, checks that each required view exists, and wraps the views in a
 * RatingBinding that every later step writes through. It then reads dozens of extras, each with a
 * default. It starts the score at 1500 and adds or subtracts a fixed amount per rule, appending a
 * detail line for each rule that changes the total. It then clamps the total and maps it to a star
 * rating, a tiered title with a colour, and a fixed reference text. onDestroy drops the binding,
 * so the views are reachable through it only between those two callbacks.
 */
package com.elderex.toolbox.functions.girlfriend;

import app.ThemedActivity;
import app.binding.RatingBinding;
import app.nav.ClickHandler;
import app.theme2.CommonUtils;
import views.ViewFinder;
import app.text.UrlBuilder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

public class GirlfriendResultActivity extends ThemedActivity {
    /**
     * Assigned once in onCreate before any view is written and set back to null in onDestroy, so
     * code reading it outside that window gets null.
     */
    public RatingBinding binding;
    public static final int ZERO_VALUE = 0;

    /**
     * Does all the work in one pass and keeps nothing in savedInstanceState, so a recreated
     * activity recomputes the same result from the same Intent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent. setContentView below is what attaches the root to the window.
        View view = getLayoutInflater().inflate(2131558540, null, false);
        TextView titleText = (TextView) ViewFinder.findView(view, 2131362741);
        // Every lookup is checked right after it is made, so a layout missing a view fails here
        // with the resource name in the message rather than at a later dereference.
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362741)));
        }
        TextView subtitleText = (TextView) ViewFinder.findView(view, 2131363679);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363679)));
        }
        RatingBar ratingBar = (RatingBar) ViewFinder.findView(view, 2131363931);
        if (ratingBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363931)));
        }
        TextView valueText = (TextView) ViewFinder.findView(view, 2131364061);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364061)));
        }
        TextView countText = (TextView) ViewFinder.findView(view, 2131364062);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364062)));
        }
        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(view, 2131364469);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364469)));
        }
        // The inflated root must be a CoordinatorLayout or this cast throws ClassCastException.
        CoordinatorLayout root = (CoordinatorLayout) view;
        // Must run before any binding.* call below, since all later writes go through this object.
        binding = new RatingBinding(root, titleText, subtitleText, ratingBar, valueText, countText, toolbar);

        setContentView(root);

        // Tints the stars with a colour resolved from a theme attribute, falling back to black.
        // The same attribute supplies the title colour for the top score tier.
        binding.ratingBar.setProgressTintList(ColorStateList.valueOf(CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK)));

        // The toolbar's navigation icon is handled by a ClickHandler built from this activity and
        // 11.
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 11));

        // Every extra has a default, so a bare Intent still yields a full score. With no extras
        // set, height 160, cup A, weight 100, age 18 and 一般 give 1500 + 80 + 30 + 150 + 200 =
        // 1960, which falls in the 1500–2000 tier.
        int height = getIntent().getIntExtra("height", 160);
        boolean hasDimple = getIntent().getBooleanExtra("hasDimple", false);
        boolean hasLongHair = getIntent().getBooleanExtra("hasLongHair", false);
        boolean isExtravagant = getIntent().getBooleanExtra("isExtravagant", false);
        String breastSize = getIntent().getStringExtra("breastSize");
        // Without this default a missing extra would reach the string switch below as null and
        // throw NullPointerException.
        if (breastSize == null) breastSize = "A";
        int weight = getIntent().getIntExtra("weight", 100);
        boolean hasDoubleFold = getIntent().getBooleanExtra("hasDoubleFold", false);
        int age = getIntent().getIntExtra("age", 18);
        String appearance = getIntent().getStringExtra("appearance");
        if (appearance == null) appearance = "一般";
        boolean canDance = getIntent().getBooleanExtra("canDance", false);
        boolean canSing = getIntent().getBooleanExtra("canSing", false);
        int dumpedCount = getIntent().getIntExtra("dumpedCount", 0);
        int dumpCount = getIntent().getIntExtra("dumpCount", 0);
        boolean isFirstLove = getIntent().getBooleanExtra("isFirstLove", false);
        boolean isFirstKiss = getIntent().getBooleanExtra("isFirstKiss", false);
        boolean isFirstNight = getIntent().getBooleanExtra("isFirstNight", false);
        int diseaseCount = getIntent().getIntExtra("diseaseCount", 0);
        boolean canSwim = getIntent().getBooleanExtra("canSwim", false);
        boolean canMahjong = getIntent().getBooleanExtra("canMahjong", false);
        boolean canDrink = getIntent().getBooleanExtra("canDrink", false);
        String academicPerformance = getIntent().getStringExtra("academicPerformance");
        if (academicPerformance == null) academicPerformance = "一般";
        boolean respectsElders = getIntent().getBooleanExtra("respectsElders", false);
        boolean likesNeedlework = getIntent().getBooleanExtra("likesNeedlework", false);
        boolean isLoyal = getIntent().getBooleanExtra("isLoyal", false);
        boolean lovesDrinking = getIntent().getBooleanExtra("lovesDrinking", false);
        boolean lovesSmoke = getIntent().getBooleanExtra("lovesSmoke", false);
        boolean usesFoulLanguage = getIntent().getBooleanExtra("usesFoulLanguage", false);
        boolean dyesHair = getIntent().getBooleanExtra("dyesHair", false);
        boolean hasPet = getIntent().getBooleanExtra("hasPet", false);
        boolean likesFlowers = getIntent().getBooleanExtra("likesFlowers", false);
        boolean likesKids = getIntent().getBooleanExtra("likesKids", false);
        boolean canCook = getIntent().getBooleanExtra("canCook", false);
        boolean isGentle = getIntent().getBooleanExtra("isGentle", false);
        boolean isChildish = getIntent().getBooleanExtra("isChildish", false);
        boolean saysMissYou = getIntent().getBooleanExtra("saysMissYou", false);
        boolean sharesWorries = getIntent().getBooleanExtra("sharesWorries", false);
        boolean isRespectful = getIntent().getBooleanExtra("isRespectful", false);
        boolean caresForYou = getIntent().getBooleanExtra("caresForyou", false);
        boolean respectsPrivacy = getIntent().getBooleanExtra("respectsPrivacy", false);
        boolean alwaysShopping = getIntent().getBooleanExtra("alwaysShopping", false);
        boolean makesDIYGifts = getIntent().getBooleanExtra("makesDIYGifts", false);
        boolean caresAboutWork = getIntent().getBooleanExtra("caresAboutWork", false);
        boolean dressesByYourStyle = getIntent().getBooleanExtra("dressesByYourStyle", false);
        boolean canDoHousework = getIntent().getBooleanExtra("canDoHousework", false);
        boolean insultsInPublic = getIntent().getBooleanExtra("insultsInPublic", false);
        boolean mentionsBreakup = getIntent().getBooleanExtra("mentionsBreakup", false);
        boolean fightsOverSmallThings = getIntent().getBooleanExtra("fightsOverSmallThings", false);
        boolean approachesFirstAfterFight = getIntent().getBooleanExtra("approachesFirstAfterFight", false);
        boolean needsComfortBeforeSleep = getIntent().getBooleanExtra("needsComfortBeforeSleep", false);
        boolean callsDaily = getIntent().getBooleanExtra("callsDaily", false);
        boolean likesToFlirt = getIntent().getBooleanExtra("likesToFlirt", false);
        boolean onlyObedientToYou = getIntent().getBooleanExtra("onlyObedientToYou", false);
        boolean willCryForYou = getIntent().getBooleanExtra("willCryForYou", false);
        boolean makeYouCry = getIntent().getBooleanExtra("makeYouCry", false);
        boolean isIndependent = getIntent().getBooleanExtra("isIndependent", false);
        boolean behavesInFrontOfFriends = getIntent().getBooleanExtra("behavesInFrontOfFriends", false);
        boolean canMakeup = getIntent().getBooleanExtra("canMakeup", false);
        boolean washesClothesForYou = getIntent().getBooleanExtra("washesClothesForYou", false);
        boolean isMature = getIntent().getBooleanExtra("isMature", false);
        boolean likesToSmile = getIntent().getBooleanExtra("likesToSmile", false);
        boolean skipClassForYou = getIntent().getBooleanExtra("skipClassForYou", false);
        int failedExamsCount = getIntent().getIntExtra("failedExamsCount", 0);
        boolean saysYouAreUgly = getIntent().getBooleanExtra("saysYouAreUgly", false);
        boolean hasCouplePhotos = getIntent().getBooleanExtra("hasCouplePhotos", false);
        boolean flirtsWithOthers = getIntent().getBooleanExtra("flirtsWithOthers", false);

        // Every adjustment is an integer, but the total is a double because it is later formatted
        // with %.1f and divided by 760 for the stars.
        double score = 1500;
        StringBuilder detailBuilder = new StringBuilder();

        // === 基础身体条件评分 ===

        if (height >= 170) {
            // The ladder is checked top down and the first matching floor wins. For example, 158
            // fails 170, 165 and 160 and lands in the >=155 branch for -50.
            score += 200;
            detailBuilder.append("身高大于等于170cm: +200\n");
        } else if (height >= 165) {
            score += 150;
            detailBuilder.append("身高大于等于165cm: +150\n");
        } else if (height >= 160) {
            score += 80;
            detailBuilder.append("身高大于等于160cm: +80\n");
        } else if (height >= 155) {
            score -= 50;
            detailBuilder.append("身高小于160cm: -50\n");
        } else {
            score -= 100;
            detailBuilder.append("身高小于155cm: -100\n");
        }

        // Each boolean rule is independent and stacks with the others. Because every rule is a
        // plain add or subtract applied before the clamp, rule order only sets the order of the
        // detail lines, not the total.
        if (hasDimple) {
            score += 60;
            detailBuilder.append("有酒窝: +60\n");
        }
        if (hasLongHair) {
            score += 80;
            detailBuilder.append("有长发: +80\n");
        }
        if (isExtravagant) {
            score -= 400;
            detailBuilder.append("人妖非主流浮夸打扮: -400\n");
        }
        if (hasDoubleFold) {
            score += 60;
            detailBuilder.append("双眼皮: +60\n");
        }

        // 胸部评分
        switch (breastSize) {
            // Matching is exact and case-sensitive. Any string other than the six listed matches
            // no case, adding nothing and appending no detail line.
            case "A":
                score += 30;
                detailBuilder.append("胸部A罩杯: +30\n");
                break;
            case "B":
                score += 60;
                detailBuilder.append("胸部B罩杯: +60\n");
                break;
            case "C":
                score += 100;
                detailBuilder.append("胸部C罩杯: +100\n");
                break;
            case "D":
                score += 120;
                detailBuilder.append("胸部D罩杯: +120\n");
                break;
            case "E":
                score += 150;
                detailBuilder.append("胸部E罩杯: +150\n");
                break;
            case "E+":
                score += 180;
                detailBuilder.append("胸部E+罩杯: +180\n");
                break;
        }

        // BMI计算和评分
        double bmi = weight / 2.0 / (((double) height / 100) * ((double) height / 100));
        // Weight is halved before it is divided by height in metres squared. Weight 100 and height
        // 160 give 50 / 2.56 ≈ 19.53, the 18.5–23 band, for +150. Height 0 with a positive weight
        // gives Infinity and takes the >=25 branch. Both at 0 gives NaN, which fails every
        // comparison and ends in the last branch.
        if (bmi >= 25.0) {
            score -= 150;
            detailBuilder.append("体重偏重(BMI>=25): -150\n");
        } else if (bmi >= 23.0) {
            score -= 80;
            detailBuilder.append("体重微重(23<=BMI<25): -80\n");
        } else if (bmi >= 18.5) {
            score += 150;
            detailBuilder.append("体重正常(18.5<=BMI<23): +150\n");
        } else if (bmi >= 17.0) {
            score += 80;
            detailBuilder.append("体重偏瘦(17<=BMI<18.5): +80\n");
        } else {
            score -= 50;
            detailBuilder.append("体重太瘦(BMI<17): -50\n");
        }

        // 年龄评分
        if (age < 18) {
            // The checks run in order, so each upper bound is inclusive: 22 gets +200, 23 gets
            // +150, 35 gets +0 and 36 or more gets -100.
            score -= 500;
            detailBuilder.append("未成年: -500\n");
        } else if (age <= 22) {
            score += 200;
            detailBuilder.append("年龄18-22: +200\n");
        } else if (age <= 26) {
            score += 150;
            detailBuilder.append("年龄23-26: +150\n");
        } else if (age <= 30) {
            score += 80;
            detailBuilder.append("年龄27-30: +80\n");
        } else if (age <= 35) {
            score += 0;
            detailBuilder.append("年龄31-35: +0\n");
        } else {
            score -= 100;
            detailBuilder.append("年龄>35: -100\n");
        }

        // 外貌评分
        if (appearance.equals("漂亮")) {
            // Only 漂亮 and 一般 are matched by name. Any other value, including one the sender didn't
            // anticipate, falls into the -150 branch.
            score += 300;
            detailBuilder.append("长相漂亮: +300\n");
        } else if (appearance.equals("一般")) {
            score += 0;
            detailBuilder.append("长相一般: +0\n");
        } else {
            score -= 150;
            detailBuilder.append("长相难看: -150\n");
        }

        // === 基础技能与才艺 ===

        if (canDance) {
            // The two talents are scored separately, so having both adds 160.
            score += 80;
            detailBuilder.append("会跳舞: +80\n");
        }
        if (canSing) {
            score += 80;
            detailBuilder.append("会唱歌: +80\n");
        }

        // 恋爱史评分变化
        score -= dumpedCount * 80;
        // The detail lines for counts go through UrlBuilder.formatCountLine, which puts the label
        // before the count: "甩别人1次: -40".
        if (dumpedCount > 0) {
            // Passes the count, the label, the penalty already subtracted above and the suffix
            // pieces. For example, a count of 2 subtracts 160 and passes 160 as the penalty.
            detailBuilder.append(UrlBuilder.formatCountLine(dumpedCount, "被甩", dumpedCount * 80, "次: -", "\n"));
        }
        // The subtraction runs for any count, but the detail line is only appended when the count
        // is positive. For example, 3 subtracts 120.
        score -= dumpCount * 40;
        if (dumpCount > 0) {
            detailBuilder.append(UrlBuilder.formatCountLine(dumpCount, "甩别人", dumpCount * 40, "次: -", "\n"));
        }
        // The three "first" flags stack, so all three together add 600.
        if (isFirstLove) {
            score += 200;
            detailBuilder.append("你是她的初恋: +200\n");
        }
        if (isFirstKiss) {
            score += 150;
            detailBuilder.append("你是她的初吻对象: +150\n");
        }
        if (isFirstNight) {
            score += 250;
            detailBuilder.append("你是她的初夜对象: +250\n");
        }

        // 疾病评分
        score -= diseaseCount * 100;
        // Each counted item costs 100, so 3 subtracts 300 and 300 is passed for the detail line.
        if (diseaseCount > 0) {
            detailBuilder.append(UrlBuilder.formatCountLine(diseaseCount, "有", diseaseCount * 100, "项病史: -", "\n"));
        }

        // 技能评分
        if (canSwim) {
            score += 60;
            detailBuilder.append("会游泳: +60\n");
        }
        if (canMahjong) {
            score += 30;
            detailBuilder.append("会打麻将: +30\n");
        }
        if (canDrink) {
            score += 40;
            detailBuilder.append("会喝酒: +40\n");
        }
        // Only 优秀 changes the score. The default 一般 and every other value leave the total as is,
        // with no detail line.
        if (academicPerformance.equals("优秀")) {
            score += 150;
            detailBuilder.append("学习成绩优秀: +150\n");
        }
        if (respectsElders) {
            score += 150;
            detailBuilder.append("尊敬长辈: +150\n");
        }
        if (likesNeedlework) {
            score += 80;
            detailBuilder.append("喜欢针线活: +80\n");
        }
        if (isLoyal) {
            // At 400, this is the largest fixed bonus in the method. The count rules have no such
            // cap because they scale with their input.
            score += 400;
            detailBuilder.append("不爱慕虚荣，困难时不离不弃: +400\n");
        }
        if (lovesDrinking) {
            score -= 200;
            detailBuilder.append("爱嗜酒: -200\n");
        }
        if (lovesSmoke) {
            // The fixed deductions in this run range from 80 up to the 350 for public insults
            // further down. Only flirting with others and being under age cost more, at 500 each.
            score -= 300;
            detailBuilder.append("爱抽烟: -300\n");
        }
        if (usesFoulLanguage) {
            score -= 200;
            detailBuilder.append("爱说粗口: -200\n");
        }
        if (dyesHair) {
            score -= 80;
            detailBuilder.append("爱染发: -80\n");
        }
        if (hasPet) {
            score += 30;
            detailBuilder.append("养宠物: +30\n");
        }
        if (likesFlowers) {
            score += 60;
            detailBuilder.append("喜欢种花: +60\n");
        }
        if (likesKids) {
            score += 80;
            detailBuilder.append("喜欢小朋友: +80\n");
        }
        if (canCook) {
            score += 150;
            detailBuilder.append("会做饭: +150\n");
        }
        // Housework and washing clothes are separate flags, so both together add 220.
        if (canDoHousework) {
            score += 100;
            detailBuilder.append("会做家务: +100\n");
        }
        if (washesClothesForYou) {
            score += 120;
            detailBuilder.append("会给你洗衣服: +120\n");
        }
        // Temperament flags work the same way as the rest: a true flag applies its fixed amount
        // and appends its label with the signed amount.
        if (isGentle) {
            score += 200;
            detailBuilder.append("温柔贤惠礼貌待人: +200\n");
        }
        if (isChildish) {
            score -= 150;
            detailBuilder.append("不懂事总乱发脾气: -150\n");
        }
        if (saysMissYou) {
            score += 60;
            detailBuilder.append("总告诉你想你: +60\n");
        }
        if (sharesWorries) {
            score += 80;
            detailBuilder.append("有心事总找你说: +80\n");
        }
        if (isRespectful) {
            score += 150;
            detailBuilder.append("懂得自重: +150\n");
        }
        if (caresForYou) {
            score += 200;
            detailBuilder.append("会关心你: +200\n");
        }
        if (respectsPrivacy) {
            score += 150;
            detailBuilder.append("尊重个人隐私: +150\n");
        }
        if (alwaysShopping) {
            score -= 250;
            detailBuilder.append("总缠着逛街花钱: -250\n");
        }
        if (makesDIYGifts) {
            score += 180;
            detailBuilder.append("会送手工礼物: +180\n");
        }
        if (caresAboutWork) {
            score += 150;
            detailBuilder.append("关心工作/学习: +150\n");
        }
        if (dressesByYourStyle) {
            score += 100;
            detailBuilder.append("按你喜欢的方式打扮: +100\n");
        }
        if (insultsInPublic) {
            score -= 350;
            detailBuilder.append("朋友面前骂你: -350\n");
        }
        // The three conflict flags stack, so a user marking all of them loses 850 before the
        // clamp.
        if (mentionsBreakup) {
            score -= 300;
            detailBuilder.append("总说要分手: -300\n");
        }
        if (fightsOverSmallThings) {
            score -= 200;
            detailBuilder.append("因小事吵架: -200\n");
        }
        // This is one of the few conflict-related bonuses, and it offsets part of the penalties
        // just above.
        if (approachesFirstAfterFight) {
            score += 180;
            detailBuilder.append("吵架后先找你和好: +180\n");
        }
        if (needsComfortBeforeSleep) {
            score += 60;
            detailBuilder.append("每天要你哄睡觉: +60\n");
        }
        if (callsDaily) {
            score += 60;
            detailBuilder.append("每天打电话: +60\n");
        }
        if (likesToFlirt) {
            score += 80;
            detailBuilder.append("喜欢撒娇: +80\n");
        }
        // Affection flags each add between 60 and 180 independently.
        if (onlyObedientToYou) {
            score += 150;
            detailBuilder.append("只对你乖: +150\n");
        }
        if (willCryForYou) {
            score += 60;
            detailBuilder.append("会为你哭: +60\n");
        }
        // A penalty of 250, the same weight as the always-shopping and says-you-are-ugly flags.
        if (makeYouCry) {
            score -= 250;
            detailBuilder.append("总惹你哭: -250\n");
        }
        if (isIndependent) {
            score += 180;
            detailBuilder.append("很自立: +180\n");
        }
        if (behavesInFrontOfFriends) {
            score += 120;
            detailBuilder.append("朋友面前不任性: +120\n");
        }
        if (canMakeup) {
            score += 60;
            detailBuilder.append("会化妆: +60\n");
        }
        if (isMature) {
            score += 120;
            detailBuilder.append("成熟稳重: +120\n");
        }
        if (likesToSmile) {
            score += 80;
            detailBuilder.append("和你在一起喜欢笑: +80\n");
        }
        // Costs 100, which matches the age penalty above 35.
        if (skipClassForYou) {
            score -= 100;
            detailBuilder.append("要你逃课陪她玩: -100\n");
        }

        // 挂科评分
        score -= failedExamsCount * 40;
        // Each failed exam costs 40. As with the other counts, the subtraction always runs and the
        // detail line only appears for a positive count.
        if (failedExamsCount > 0) {
            detailBuilder.append(UrlBuilder.formatCountLine(failedExamsCount, "挂科", failedExamsCount * 40, "门: -", "\n"));
        }

        if (saysYouAreUgly) {
            score -= 250;
            detailBuilder.append("总说你丑: -250\n");
        }
        if (hasCouplePhotos) {
            score += 60;
            detailBuilder.append("有合照: +60\n");
        }
        if (flirtsWithOthers) {
            // Worth -500, tied with being under age as the heaviest fixed deduction.
            score -= 500;
            detailBuilder.append("挑逗别的男人: -500\n");
        }

        // 打印评分
        Log.d("GirlfriendResult", "女友价格计算最终得分: " + score);
        // Both log lines are written before the clamp, so the logged score can fall outside
        // 800–3800 while the screen shows the clamped value.
        Log.d("GirlfriendResult", "详情:\n" + detailBuilder.toString());
        // Clamps the total into 800..3800. A raw 500 is shown as 800, and a raw 4200 as 3800.
        score = Math.max(800, Math.min(3800, score));
        // Formats with the default locale. The default-input total of 1960 shows as 1960.0分, and
        // some locales use a comma as the decimal separator.
        binding.countText.setText(String.format("%.1f分", score));
        // Divides by 760 so the maximum of 3800 maps to exactly 5.0 stars. Because of the clamp
        // above, the lowest rating is 800 / 760 ≈ 1.05, and 1960 gives about 2.58.
        float rating = (float) Math.min(5.0, Math.max(0.0, score / 760));
        binding.ratingBar.setRating(rating);

        String title;
        int textColor;

        // The tiers use the clamped score with inclusive lower bounds, so exactly 2500 is in the
        // second tier. Only the top tier takes its colour from the theme; the other four use fixed
        // hex colours.
        if (score >= 3000) {
            title = "极品女友，值得珍惜";
            textColor = CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK);
        } else if (score >= 2500) {
            title = "优质女友，相当不错";
            textColor = Color.parseColor("#4CAF50");
        } else if (score >= 2000) {
            title = "普通女友，可以接受";
            textColor = Color.parseColor("#FFA000");
        } else if (score >= 1500) {
            title = "一般女友，有待提高";
            textColor = Color.parseColor("#FF5722");
        } else {
            title = "质量堪忧，需要慎重考虑";
            textColor = Color.parseColor("#D32F2F");
        }

        // The title and its colour are set together from the branch above, so they always belong
        // to the same tier.
        binding.titleText.setText(title);
        binding.titleText.setTextColor(textColor);
        binding.titleText.setVisibility(View.VISIBLE);
        // Shows the accumulated detail text, one rule per line, each ending in a newline. It is
        // the same text that was logged above.
        binding.valueText.setText(detailBuilder.toString());


        // A fixed reference text that does not depend on the computed score.
        binding.subtitleText.setText("★ 评分参考 ★\n" +
                "低于1500分：质量堪忧，需要慎重考虑\n" +
                "1500到2000分：一般女友，有待提高\n" +
                "2000到2500分：普通水平，可以接受\n" +
                "2500到3000分：优质女友，相当不错\n" +
                "3000分以上：极品女友，值得珍惜\n\n" +
                "本测试仅供娱乐，不代表真实评价标准");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the destroyed view tree is no longer held through this
        // field. Anything reading binding afterwards gets null.
        binding = null;
    }

}
