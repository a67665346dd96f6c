/*
 * Handles the two buttons of the BMI screen: mode 0 computes the BMI from the height and weight
 * the sliders stored on the activity, picks advice from gender-specific ranges and shows it in a
 * confirm dialog, while every other mode closes the activity.
 */
package app.listeners2;

import app.cache2.DialogConfig;

import app.ui3.DialogManager;

import android.view.View;

import com.elderex.toolbox.functions.bmi.BMIActivity;

public final class BmiClickListener implements View.OnClickListener {
    public final int mode;
    public final BMIActivity activity;

    public BmiClickListener(BMIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                BMIActivity activity = this.activity;
                // Height is kept in centimetres, so 170 cm and 65 kg give 65 / (1.7 × 1.7) ≈
                // 22.49, shown as 22.5 by the one-decimal format.
                float heightInMeters = activity.height / 100f;
                float bmi = activity.weight / (heightInMeters * heightInMeters);
                String bmiText = String.format("%.1f", bmi);
                // Any gender other than the male string, null included, takes the female
                // thresholds below.
                boolean isMale = "男性".equals(activity.gender);
                String healthAdvice;
                // Men and women use different upper bounds for the normal and overweight ranges
                if (isMale) {
                    if (bmi < 18.5) {
                        healthAdvice = "体重过轻，建议适当增重，保持均衡饮食和适度运动。";
                    } else if (bmi < 24.0f) {
                        healthAdvice = "恭喜！您的体重在正常范围内，请继续保持健康的生活方式。";
                    } else if (bmi < 28.0f) {
                        healthAdvice = "体重偏重，建议控制饮食，增加运动量。";
                    } else {
                        healthAdvice = "体重过重，建议在专业医生指导下进行减重，注意饮食健康。";
                    }
                } else {
                    // Both sides call under 18.5 underweight; normal ends below 23 for women
                    // versus 24 for men and overweight below 27 versus 28, so 22.5 counts as
                    // normal for both.
                    if (bmi < 18.5) {
                        healthAdvice = "体重过轻，建议适当增重，保持均衡饮食和适度运动。";
                    } else if (bmi < 23.0f) {
                        healthAdvice = "恭喜！您的体重在正常范围内，请继续保持健康的生活方式。";
                    } else if (bmi < 27.0f) {
                        healthAdvice = "体重偏重，建议控制饮食，增加运动量。";
                    } else {
                        healthAdvice = "体重过重，建议在专业医生指导下进行减重，注意饮食健康。";
                    }
                }
                String message = "您的BMI指数为：" + bmiText + "\n\n" + healthAdvice;
                DialogManager.showConfirmDialog(activity, "BMI计算结果", message, "确定", "", "", 
                        new DialogConfig(6));
            }
            default -> {
                this.activity.finish();
            }
        }
    }
}
