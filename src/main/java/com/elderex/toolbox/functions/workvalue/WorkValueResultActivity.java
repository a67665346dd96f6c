/*
 * Turns job details passed in the launching intent into a weighted job value score and shows it on
 * a result screen. onCreate first inflates the layout and checks that each required child view
 * exists, building a HeartRateBinding from them. It then reads salary, living cost, hours,
 * commute, work days, education and environment extras. From these it computes a benefit score and
 * a cost score, and combines them with a living cost adjustment into a final score. It writes the
 * parts, a star rating, a status label and hourly wage and weekly hours comparisons into the bound
 * views, and logs intermediate values under one tag.
 */
package com.elderex.toolbox.functions.workvalue;

import app.binding.HeartRateBinding;

import app.ThemedActivity;

import views.ViewFinder;

import app.theme2.CommonUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * 工作性价比结果分析
 */
public class WorkValueResultActivity extends ThemedActivity {

    /**
     * Replacement final score used when the calculation yields NaN or infinity.
     */
    public static final int DEFAULT_ZERO = 0;
    /**
     * Holds the bound views from onCreate until onDestroy clears it, so it is null outside that
     * span.
     */
    public HeartRateBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        View view = getLayoutInflater().inflate(2131558728, null, false);

        // 查找布局中的视图，缺少任一视图时抛出异常
        HeartRateBinding inflated = null;
        // missingId is set before each lookup, so when a lookup returns null and the block is
        // left, it still holds the failing ID and the exception below names that view.
        int missingId;
        findViews:
        {
            missingId = 2131361924;
            TextView firstText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (firstText == null) break findViews;
            missingId = 2131362004;
            TextView secondText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (secondText == null) break findViews;
            missingId = 2131362523;
            TextView thirdText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (thirdText == null) break findViews;
            missingId = 2131362741;
            TextView fourthText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (fourthText == null) break findViews;
            missingId = 2131362977;
            TextView fifthText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (fifthText == null) break findViews;
            missingId = 2131362978;
            TextView sixthText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (sixthText == null) break findViews;
            missingId = 2131363931;
            RatingBar ratingBar = (RatingBar) ViewFinder.findChildViewById(view, missingId);
            if (ratingBar == null) break findViews;
            missingId = 2131364062;
            TextView seventhText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (seventhText == null) break findViews;
            missingId = 2131364445;
            // This lookup's result is not kept, but the view must still exist or construction
            // stops here.
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break findViews;
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, missingId);
            if (toolbar == null) break findViews;
            missingId = 2131364885;
            TextView eighthText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (eighthText == null) break findViews;
            missingId = 2131364886;
            TextView ninthText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (ninthText == null) break findViews;
            ConstraintLayout layout = (ConstraintLayout) view;
            inflated = new HeartRateBinding(layout, firstText, secondText, thirdText, fourthText, fifthText,
                    sixthText, ratingBar, seventhText, toolbar, eighthText, ninthText);
        }
        // inflated stays null only when a break left the block before the binding was built.
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        setContentView(view);

        // Tint comes from a theme attribute with black as fallback; the top status band below
        // reuses the same attribute.
        int backgroundTintColor = CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK);
        ((android.widget.RatingBar) binding.collapsingToolbar).setProgressTintList(ColorStateList.valueOf(backgroundTintColor));

        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(v -> finish());

        // Absent extras fall back to salary and living cost 0, 8 work hours, 30 commute minutes
        // and 22 work days; education and environment have no default.
        double monthlySalary = getIntent().getDoubleExtra("salary", 0);
        double monthlyLivingCost = getIntent().getDoubleExtra("livingCost", 0);
        double dailyWorkHours = getIntent().getDoubleExtra("workHours", 8);
        double dailyCommuteMinutes = getIntent().getDoubleExtra("commuteTime", 30);
        int monthlyWorkDays = getIntent().getIntExtra("workDays", 22);
        String education = getIntent().getStringExtra("education");
        String workEnvironment = getIntent().getStringExtra("workEnvironment");

        // Hourly wage counts commute as working time: 10000 salary, 8 hours, 30 minutes and 22
        // days give 8.5 hours a day, 187 a month, about 53.5 per hour.
        double dailyTotalHours = dailyWorkHours + (dailyCommuteMinutes / 60.0);
        double timeWage = monthlySalary / (dailyTotalHours * monthlyWorkDays);
        double dailyWorkHoursForDisplay = dailyTotalHours;
        // Weekly hours treat a month as four weeks and include commute: 8.5 × 22 / 4 = 46.75.
        double weeklyWorkHours = dailyWorkHoursForDisplay * (monthlyWorkDays / 4.0);

        // Daily wage ignores the work days extra and always divides by a fixed 21.75 days per
        // month.
        double dailyWage = monthlySalary / 21.75;

        // Piecewise score that meets at its boundaries: 500 gives 50 from both sides and 2000
        // gives 170 from both sides. Daily 200 scores 20, then penalty (250 − 200) / 250 = 0.2
        // scales it by 0.9 to 18; daily 1000 scores 50 + 5 × 8 = 90; daily 20000 scores 170 + 100
        // = 270, with no upper cap.
        double dailyWageScore;
        if (dailyWage <= 500) {
            dailyWageScore = (dailyWage / 500.0) * 50;
            if (dailyWage < 250) {
                double penalty = (250 - dailyWage) / 250.0;
                dailyWageScore = dailyWageScore * (1 - 0.5 * penalty);
            }
        } else if (dailyWage <= 2000) {
            dailyWageScore = 50 + ((dailyWage - 500) / 100.0) * 8;
        } else {
            dailyWageScore = 170 + Math.log10(dailyWage / 2000.0) * 100;
        }
        android.util.Log.d("WorkValueScore", String.format("日薪%.1f元计算得分: %.1f", dailyWage, dailyWageScore));

        // Benefit score weights wage, growth, comfort and bonus by 0.5, 0.15, 0.1 and 0.25.
        double incomeScore = 0;
        incomeScore += dailyWageScore * 0.5;

        // Each education label maps to a fixed sum, from 13 for the first label to 65 for the
        // last; an unmatched label gets 33.
        double careerGrowth = 0;
        switch (education) {
            case "初中及以下" -> careerGrowth = 5 + 5 + 3;
            case "高中/中专" -> careerGrowth = 10 + 8 + 5;
            case "大专" -> careerGrowth = 15 + 12 + 8;
            case "本科" -> careerGrowth = 20 + 15 + 10;
            case "硕士" -> careerGrowth = 25 + 18 + 12;
            case "博士" -> careerGrowth = 30 + 20 + 15;
            default -> careerGrowth = 15 + 10 + 8;
        }
        incomeScore += careerGrowth * 0.15;

        double environmentComfort;
        // Comfort takes one of four constants, with two labels sharing 65 and two sharing 45; any
        // other label, including the normal-environment one tested further down, gets 50.
        switch (workEnvironment) {
            case "自由舒适或居家办公", "远程办公" ->
                    environmentComfort = 65;
            case "车间/工厂", "对健康有害或有威胁" ->
                    environmentComfort = 45;
            case "令人抑郁" -> environmentComfort = 40;
            default -> environmentComfort = 50;
        }
        environmentComfort = Math.min(100, Math.max(0, environmentComfort));
        incomeScore += environmentComfort * 0.1;

        // Education and environment labels feed several separate terms, so one label can add and
        // subtract at once: the home-office label gets +10 here and −5 in environmentBonus. The
        // bachelor label with the normal environment gives 10 + 15 + 0 = 25, adding 6.25 to the
        // benefit score.
        double baseBonus = 0;

        if ("博士".equals(education) || "硕士".equals(education)) {
            baseBonus += 15;
        } else if ("本科".equals(education)) {
            baseBonus += 10;
        }

        if ("自由舒适或居家办公".equals(workEnvironment)) {
            baseBonus += 10;
        }

        double environmentBonus = 0;
        if ("自由舒适或居家办公".equals(workEnvironment)) {
            environmentBonus -= 5;
        } else if ("正常环境".equals(workEnvironment)) {
            environmentBonus += 15;
        } else if ("令人抑郁".equals(workEnvironment)) {
            environmentBonus += 5;
        }

        double healthPenalty = 0;
        if ("对健康有害或有威胁".equals(workEnvironment)) {
            healthPenalty -= 30;
        }

        double bonusScore = baseBonus + environmentBonus + healthPenalty;
        incomeScore += bonusScore * 0.25;

        android.util.Log.d("WorkValueScore", "--- 收益项得分详情 ---");
        android.util.Log.d("WorkValueScore", String.format("薪资水平: %.1f × 50%% = %.1f", dailyWageScore, dailyWageScore * 0.5));
        android.util.Log.d("WorkValueScore", String.format("职业成长: %.1f × 15%% = %.1f", careerGrowth, careerGrowth * 0.15));
        android.util.Log.d("WorkValueScore", String.format("环境舒适度: %.1f × 10%% = %.1f", environmentComfort, environmentComfort * 0.1));
        android.util.Log.d("WorkValueScore", String.format("附加收益: (%.1f + %.1f + %.1f) × 25%% = %.1f",
                baseBonus, environmentBonus, healthPenalty, bonusScore * 0.25));
        android.util.Log.d("WorkValueScore", String.format("收益项总分: %.1f", incomeScore));

        // Time cost adds three overages counted only above 8 hours, 60 commute minutes or 22 days:
        // 10 hours, 90 minutes and 24 days give 10 + 24 + 10 = 44, weighted to 17.6. The sum is
        // capped at 100 after adding.
        double timeCost = 0;

        if (dailyWorkHours > 8) {
            timeCost += Math.min(100, (dailyWorkHours - 8) * 5);
        }

        if (dailyCommuteMinutes > 60) {
            timeCost += Math.min(100, (dailyCommuteMinutes - 60) / 10.0 * 8);
        }

        if (monthlyWorkDays > 22) {
            timeCost += (monthlyWorkDays - 22) * 5;
        }
        timeCost = Math.min(100, timeCost);
        double costScore = 0;
        costScore += timeCost * 0.4;

        double healthImpact = 0;

        if ("对健康有害或有威胁".equals(workEnvironment)) {
            healthImpact += 20;
        }

        if (dailyWorkHours > 8) {
            // Overtime days scale extra hours by work days over 3, capped at the day count and
            // truncated: 10 hours over 22 days gives 2 × 22 / 3 ≈ 14.7, so 14, then (14 − 5) × 10
            // = 90.
            int overtimeDays = (int) Math.min(monthlyWorkDays, (dailyWorkHours - 8) * monthlyWorkDays / 3.0);
            if (overtimeDays > 5) {
                healthImpact += Math.min(100, (overtimeDays - 5) * 10);
            }
        }
        healthImpact = Math.min(100, healthImpact);
        costScore += healthImpact * 0.2;

        // The two labels tested here differ, so at most one matches and pressure is 0, 15 or 25
        // before weighting by 0.3.
        double pressureCost = 0;
        if ("令人抑郁".equals(workEnvironment)) {
            pressureCost += 25;
        }
        if ("对健康有害或有威胁".equals(workEnvironment)) {
            pressureCost += 15;
        }
        pressureCost = Math.min(100, pressureCost);
        costScore += pressureCost * 0.3;

        double opportunityCost = 0;
        costScore += opportunityCost * 0.1;

        android.util.Log.d("WorkValueScore", "--- 成本项得分详情 ---");
        android.util.Log.d("WorkValueScore", String.format("时间消耗: %.1f × 40%% = %.1f", timeCost, timeCost * 0.4));
        android.util.Log.d("WorkValueScore", String.format("健康损耗: %.1f × 20%% = %.1f", healthImpact, healthImpact * 0.2));
        android.util.Log.d("WorkValueScore", String.format("压力系数: %.1f × 30%% = %.1f", pressureCost, pressureCost * 0.3));
        android.util.Log.d("WorkValueScore", String.format("机会成本: %.1f × 10%% = %.1f", opportunityCost, opportunityCost * 0.1));
        android.util.Log.d("WorkValueScore", String.format("成本项总分: %.1f", costScore));

        // Starts the adjustment term: +20 for the two higher education labels with the home-office
        // environment, −30 for the harmful environment; both cannot apply at once.
        double lifestyleBalance = 0;

        if (("博士".equals(education) || "硕士".equals(education)) && "自由舒适或居家办公".equals(workEnvironment)) {
            lifestyleBalance += 20;
        }

        if ("对健康有害或有威胁".equals(workEnvironment)) {
            lifestyleBalance -= 30;
        }

        android.util.Log.d("WorkValueScore", "=== 工作价值评分详情 ===");
        android.util.Log.d("WorkValueScore", String.format("月工资: %.0f, 生活成本: %.0f, 时薪: %.1f, 日薪: %.1f", monthlySalary, monthlyLivingCost, timeWage, dailyWage));
        android.util.Log.d("WorkValueScore", String.format("工作时间: %.1f小时/天, 通勤: %.0f分钟, 工作天数: %d天/月", dailyWorkHours, dailyCommuteMinutes, monthlyWorkDays));
        android.util.Log.d("WorkValueScore", "学历: " + education + ", 工作环境: " + workEnvironment);

        // Final score is benefit × 0.6 − cost × 0.4 + adjustment, so it can fall below zero.
        double finalScore = 0;

        finalScore += incomeScore * 0.6;
        finalScore -= costScore * 0.4;

        double lifeBalance = lifestyleBalance;
        // Salary 3000 against cost 4000 subtracts 0.25 × 30 = 7.5; salary 12000 against cost 4000
        // gives ratio 3 and ln 3 × 15 ≈ 16.5, and the 30 cap is reached once salary is about 7.39
        // times the cost. Salaries from the cost up to twice the cost leave the adjustment
        // unchanged.
        if (monthlySalary < monthlyLivingCost) {
            double costRatio = (monthlyLivingCost - monthlySalary) / monthlyLivingCost;
            lifeBalance -= costRatio * 30;
            android.util.Log.d("WorkValueScore", String.format("生活成本调整: %.1f (收入低于生活成本)", -costRatio * 30));
        } else if (monthlySalary > monthlyLivingCost * 2) {
            double excessRatio = monthlySalary / monthlyLivingCost;
            lifeBalance += Math.min(30, Math.log(excessRatio) * 15);
            android.util.Log.d("WorkValueScore", String.format("生活成本调整: +%.1f (收入远超生活成本)", Math.min(30, Math.log(excessRatio) * 15)));
        }
        finalScore += lifeBalance;

        android.util.Log.d("WorkValueScore", String.format("收益项总分: %.1f × %.1f = %.1f", incomeScore, 0.6, incomeScore * 0.6));
        android.util.Log.d("WorkValueScore", String.format("成本项总分: %.1f × %.1f = %.1f", costScore, 0.4, costScore * 0.4));
        android.util.Log.d("WorkValueScore", String.format("调整项: %.1f", lifeBalance));
        android.util.Log.d("WorkValueScore", String.format("最终得分计算: (%.1f × %.1f) - (%.1f × %.1f) + %.1f = %.1f",
                incomeScore, 0.6, costScore, 0.4, lifeBalance, finalScore));
        android.util.Log.d("WorkValueScore", String.format("最终得分: %.1f", finalScore));

        // Runs after the logging, so the logs show the unreplaced value. The rating below is the
        // final score over 20, clamped to 0 to 5, so 70 shows 3.5 stars.
        if (Double.isNaN(finalScore) || Double.isInfinite(finalScore)) finalScore = DEFAULT_ZERO;

        ((TextView) binding.subtitleText).setText(String.format("%.1f × %.1f = %.1f分", incomeScore, 0.6, incomeScore * 0.6));
        ((TextView) binding.heartRateText).setText(String.format("%.1f × %.1f = %.1f分", costScore, 0.4, costScore * 0.4));

        ((TextView) binding.titleText).setText(String.format("%.1f分", lifeBalance));

        ((TextView) binding.statusText).setVisibility(View.VISIBLE);

        ((android.widget.RatingBar) binding.collapsingToolbar).setRating((float) Math.min(5.0, Math.max(0, finalScore / 20.0)));
        ((TextView) binding.previewView).setText(String.format("%.1f分", finalScore));

        // Bands are checked from the top: 90, 70, 50, 30, 10 and 0, with any negative score in the
        // last band.
        int scoreColor;
        String statusMessage;
        if (finalScore >= 90) {
            scoreColor = CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK);
            statusMessage = "工作性价比极高";
        } else if (finalScore >= 70) {
            scoreColor = Color.parseColor("#4CAF50");
            statusMessage = "工作性价比不错";
        } else if (finalScore >= 50) {
            scoreColor = Color.parseColor("#FFA000");
            statusMessage = "工作性价比一般";
        } else if (finalScore >= 30) {
            scoreColor = Color.parseColor("#F57C00");
            statusMessage = "工作性价比较低";
        } else if (finalScore >= 10) {
            scoreColor = Color.parseColor("#D32F2F");
            statusMessage = "工作性价比很低";
        } else if (finalScore >= 0) {
            scoreColor = Color.parseColor("#B71C1C");
            statusMessage = "入不敷出";
        } else {
            scoreColor = Color.parseColor("#4A148C");
            statusMessage = "严重不平衡";
        }

        ((TextView) binding.statusText).setText(statusMessage);
        ((TextView) binding.statusText).setTextColor(scoreColor);
        ((TextView) binding.appBar).setText(String.format("您的时薪：%.1f元/小时", timeWage));
        // Hourly wage is compared with a fixed 50; exactly 50 takes the lower branch and prints
        // 0.0.
        String incomeComparisonText;
        if (timeWage > 50) {
            incomeComparisonText = String.format("高于上海市平均时薪%.1f元", timeWage - 50);
        } else {
            incomeComparisonText = String.format("低于上海市平均时薪%.1f元", 50 - timeWage);
        }
        ((TextView) binding.dateText).setText(incomeComparisonText);
        ((TextView) binding.rootView).setText(String.format("您的周工作时间：%.1f小时", weeklyWorkHours));

        String workHoursComparisonText;
        // Weekly hours are compared with a fixed 40, so the 46.75 example reads as 6.75 over.
        if (weeklyWorkHours > 40) {
            workHoursComparisonText = String.format("超出法定工作时间%.1f小时", weeklyWorkHours - 40);
        } else {
            workHoursComparisonText = String.format("低于法定工作时间%.1f小时", 40 - weeklyWorkHours);
        }
        ((TextView) binding.chart).setText(workHoursComparisonText);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the binding releases the view references once the activity is destroyed.
        binding = null;
    }
}
