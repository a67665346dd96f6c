/*
 * Builds a compound-interest screen. onCreate inflates the layout, checks that each required child
 * view exists, wraps them in a HeartRateBinding, and wires the toolbar, the radio group, an input
 * end icon and the calculate button to listener objects. calculate turns a principal, an annual
 * rate and a term count into one CompoundRecord per compounding period in rows, which backs the
 * result list's adapter. It then shows the result card with the final amount. calculate reads
 * periodUnit and compoundUnit through StringUtils.toOrdinal on each call and dereferences binding,
 * so it only works between onCreate and onDestroy.
 */
package com.elderex.toolbox.functions.finance;

import app.adapter.MultiTypeAdapter;

import app.report.ErrorReporter;

import app.binding.HeartRateBinding;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import views.ViewFinder;

import app.theme2.CommonUtils;

import app.text.StringUtils;

import app.compound.CompoundRecord;

import app.compound.CompoundInterestClickListener;

import app.listeners2.SettingsRadioListener;

/**
 * 复利计算页面
 * 用于计算投资的本息以及利息收益
 */
public class CompoundInterestCalculatorActivity extends ThemedActivity {
    public static final int ZERO = 0;
    public static final int DEFAULT_INDEX;

    public HeartRateBinding binding;
    public MultiTypeAdapter adapter;

    /**
     * Formats with grouping and exactly two decimals, so 1269.7346 becomes 1,269.73 in a locale
     * that uses comma grouping and dot decimals.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    // 计息周期单位，经 StringUtils.toOrdinal 转换后：0 年，1 月，2 日
    public int periodUnit = 1;
    // 期限单位，经 StringUtils.toOrdinal 转换后：0 年，1 月，2 日
    public int compoundUnit = 1;
    /**
     * This is the same list object passed to the adapter in onCreate. calculate clears and refills
     * this instance rather than assigning a new list, then notifies the adapter.
     */
    public final ArrayList rows = new ArrayList<>();

    static {
        DEFAULT_INDEX = 0;
    }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View root = getLayoutInflater().inflate(2131558487, null, false);
      // id always holds the ID of the view being looked up. When a lookup returns null, the
      // labelled block is left with break, and the exception below names exactly that view.
      int id;
      missingId: {
         id = 2131361955;
         // Some lookups, like this one, only confirm that the view exists; their result is not
         // passed to the binding.
         if ((AppBarLayout) ViewFinder.findChildViewById(root, id) == null) {
            break missingId;
         }
         id = 2131362272;
         MaterialButton calculateButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
         if (calculateButton == null) {
            break missingId;
         }
         id = 2131362470;
         RadioGroup unitGroup = (RadioGroup) ViewFinder.findChildViewById(root, id);
         if (unitGroup == null) {
            break missingId;
         }
         id = 2131362551;
         if ((RadioButton) ViewFinder.findChildViewById(root, id) == null) {
            break missingId;
         }
         id = 2131362611;
         RecyclerView resultList = (RecyclerView) ViewFinder.findChildViewById(root, id);
         if (resultList == null) {
            break missingId;
         }
         id = 2131363457;
         if ((RadioButton) ViewFinder.findChildViewById(root, id) == null) {
            break missingId;
         }
         id = 2131363618;
         TextInputEditText termInput = (TextInputEditText) ViewFinder.findChildViewById(root, id);
         if (termInput == null) {
            break missingId;
         }
         id = 2131363619;
         TextInputLayout termInputLayout = (TextInputLayout) ViewFinder.findChildViewById(root, id);
         if (termInputLayout == null) {
            break missingId;
         }
         id = 2131363621;
         TextView labelText = (TextView) ViewFinder.findChildViewById(root, id);
         if (labelText == null) {
            break missingId;
         }
         id = 2131363681;
         TextInputEditText principalInput = (TextInputEditText) ViewFinder.findChildViewById(root, id);
         if (principalInput == null) {
            break missingId;
         }
         id = 2131363682;
         if ((TextInputLayout) ViewFinder.findChildViewById(root, id) == null) {
            break missingId;
         }
         id = 2131363929;
         TextInputEditText rateInput = (TextInputEditText) ViewFinder.findChildViewById(root, id);
         if (rateInput == null) {
            break missingId;
         }
         id = 2131363930;
         if ((TextInputLayout) ViewFinder.findChildViewById(root, id) == null) {
            break missingId;
         }
         id = 2131363984;
         CardView resultCard = (CardView) ViewFinder.findChildViewById(root, id);
         if (resultCard == null) {
            break missingId;
         }
         id = 2131363990;
         if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
            break missingId;
         }
         id = 2131364469;
         Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, id);
         if (toolbar == null) {
            break missingId;
         }
         id = 2131364482;
         TextView summaryText = (TextView) ViewFinder.findChildViewById(root, id);
         if (summaryText == null) {
            break missingId;
         }
         id = 2131364932;
         if ((RadioButton) ViewFinder.findChildViewById(root, id) == null) {
            break missingId;
         }
         // The root is cast to CoordinatorLayout, so the layout's top element must be one or this
         // throws ClassCastException.
         CoordinatorLayout coordinator = (CoordinatorLayout) root;
         binding = new HeartRateBinding(coordinator, calculateButton, unitGroup, resultList, termInput,
                 termInputLayout, labelText, principalInput, rateInput, resultCard, toolbar, summaryText);
         setContentView(coordinator);

         ImmersionBar immersionBar = ImmersionBar.with(this);
         // Both bar colors are read from the same theme attribute.
         int statusColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
         immersionBar.getBarParams().navigationBarColor = statusColor;
         // Dark status-bar text is used only when darkMode is false.
         immersionBar.statusBarDarkFont(!darkMode, 0.2F);
         int navigationColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
         immersionBar.getBarParams().statusBarColor = navigationColor;
         ErrorReporter.applyNavigationBarDarkIcon(immersionBar, !darkMode, 0.2F);

         // 设置工具栏
         ((Toolbar) binding.dateText).setNavigationOnClickListener(new CompoundInterestClickListener(this, 0));

         // 设置期数单位选择
         ((RadioGroup) binding.collapsingToolbar).setOnCheckedChangeListener(new SettingsRadioListener(this, 4));

         // 设置复利频率选择提示
         ((TextInputLayout) binding.rootView).setEndIconOnClickListener(new CompoundInterestClickListener(this, 2));

         // 设置计算按钮点击事件
         ((MaterialButton) binding.appBar).setOnClickListener(new CompoundInterestClickListener(this, 1));

         // 初始化列表
         adapter = new MultiTypeAdapter(this, rows, 25);
         ((RecyclerView) binding.previewView).setLayoutManager(new LinearLayoutManager(this));
         ((RecyclerView) binding.previewView).setAdapter(adapter);
         // Returning here skips the throw, so reaching the throw means one of the lookups above
         // failed.
         return;
      }
      // getResourceName turns the failing ID into its package:type/name form for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }

    /**
     * totalPeriods is a term length in the unit chosen by compoundUnit. It is converted into a
     * count of periods of the periodUnit length, and the annual rate is divided into a matching
     * per-period rate.
     */
    public final void calculate(double principal, double annualRate, int totalPeriods) {
        // Clearing first makes each call replace the previous table instead of appending to it.
        rows.clear();
        double periodRate = annualRate;
        int periods = totalPeriods;
        String periodSuffix;

        // 根据计息周期调整利率，并把期限换算为计息期数
        switch (StringUtils.toOrdinal(periodUnit)) {
            // Yearly compounding keeps the annual rate. Integer division drops partial years: 18
            // months gives 18 / 12 = 1 period with the remaining 6 months earning nothing, and
            // fewer than 12 months gives 0 periods.
            case 0: // 年
                switch (StringUtils.toOrdinal(compoundUnit)) {
                    case 1: // 期限按月
                        periods /= 12;
                        break;
                    case 2: // 期限按日
                        periods /= 365;
                        break;
                }
                periodSuffix = "年";
                break;
            // For example, with annualRate 0.12 and a 2-year term, periodRate becomes 0.01 and
            // periods becomes 24.
            case 1: // 月
                periodRate /= 12.0;
                switch (StringUtils.toOrdinal(compoundUnit)) {
                    case 0: // 期限按年
                        periods *= 12;
                        break;
                    case 2: // 期限按日（近似每月30天）
                        periods /= 30;
                        break;
                }
                periodSuffix = "月";
                break;
            // Daily compounding uses a 365-day year for the rate but 30 days per month for month
            // terms, so 12 months gives 360 periods, not 365.
            case 2: // 日
                periodRate /= 365.0;
                switch (StringUtils.toOrdinal(compoundUnit)) {
                    case 0: // 期限按年
                        periods *= 365;
                        break;
                    case 1: // 期限按月（近似每月30天）
                        periods *= 30;
                        break;
                }
                periodSuffix = "日";
                break;
            // Any other ordinal leaves both the rate and the period count unchanged and labels the
            // rows as years.
            default:
                periodSuffix = "年";
        }

        // Starting at principal means a term that converts to zero or fewer periods adds no rows,
        // and the summary shows the principal itself.
        double totalAmount = principal;
        for (int i = 1; i <= periods; i++) {
            // Each row is computed directly from principal rather than from the previous total, so
            // row i is principal × (1 + periodRate)^i. With 1000 at 0.01 for 24 periods, the last
            // row is about 1269.73 with interest of about 269.73.
            totalAmount = principal * Math.pow(1 + periodRate, i);
            double interest = totalAmount - principal;

            rows.add(new CompoundRecord(i, periodSuffix, totalAmount, interest));
        }

        ((CardView) binding.statusText).setVisibility(View.VISIBLE);
        ((TextView) binding.subtitleText).setText(String.format(Locale.getDefault(), "本息合计：%s元", decimalFormat.format(totalAmount)));

        // The rows were changed in place, so the adapter has to be told to rebind the whole list.
        adapter.notifyDataSetChanged();
    }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // After this line, calculate must not run because it dereferences binding.
      binding = null;
   }

}
