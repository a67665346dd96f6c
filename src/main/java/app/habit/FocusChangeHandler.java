package app.habit;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config.StoragePaths;
import app.search.SearchSuggestTask;
import ui.support.CallbackHolder;

import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.functions.oilprice.OilPriceActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import com.elderex.toolbox.search.searchActivity;

import click.ClickDebouncer;
import inputhelper.InputClearHelper;

import com.google.android.material.internal.ViewUtils;

/**
 * 页面中各 EditText / View 的焦点变化监听器
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    /**
     * The type of target depends on kind: 0 AddHabitActivity, 1 OilPriceActivity, 2
     * searchActivity, 3 TranslateActivity, 4 EditText[], 5 InputClearHelper, 6 ClickDebouncer,
     * otherwise searchAllActivity. A mismatch throws ClassCastException.
     */
    public FocusChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object target = this.target;
        switch (kind) {
            case 0:
                /** 自定义单位输入框焦点变化：失焦时自动保存有效单位（非空），获焦时不处理 */
                AddHabitActivity activity = (AddHabitActivity) target;
                if (!hasFocus) {
                    if (activity.binding.chipToday.isChecked()) {
                        String text = activity.binding.searchInput.getText().toString();

                        /** 若输入非空，保存为习惯的单位 */
                        if (!text.isEmpty()) {
                            // Empty text on blur keeps the previous unit instead of clearing it.
                            activity.unit = text;
                        }
                    }
                } else {
                    activity.getClass();
                }
                return;
            case 1:
                /** 自动补全输入框获焦：调用 showDropDown() 显示下拉建议列表，失焦不处理 */
                OilPriceActivity activity2 = (OilPriceActivity) target;
                if (hasFocus) {
                    activity2.binding.provinceInput.showDropDown();
                } else {
                    activity2.getClass();
                }
                return;
            case 2:
                /** 搜索框获焦：若有输入内容，显示搜索建议列表（隐藏另一列表，建议非空时隐藏占位布局），并触发后台搜索建议任务；失焦不处理 */
                searchActivity activity3 = (searchActivity) target;
                if (hasFocus) {
                    if (!((EditText) activity3.binding.primary).getText().toString().isEmpty()) {
                        ((RecyclerView) activity3.binding.listing).setVisibility(View.VISIBLE);
                        ((RecyclerView) activity3.binding.loader).setVisibility(View.GONE);
                        // The suggestion list must already have an adapter, or this call throws.
                        if (((RecyclerView) activity3.binding.listing).getAdapter().getItemCount() != 0) {
                            ((ConstraintLayout) ((CallbackHolder) activity3.binding.tertiary).primary).setVisibility(View.GONE);
                        }
                        // The suggestion task starts for any non-empty query, even when the
                        // current suggestion list is empty.
                        new SearchSuggestTask(activity3, 0).execute(new String[]{((EditText) activity3.binding.primary).getText().toString()});
                    }
                } else {
                    activity3.getClass();
                }
                return;
            case 3:
                /** 翻译输入框焦点变化：获焦/失焦时都重新发起翻译 */
                TranslateActivity activity4 = (TranslateActivity) target;
                // Translation runs on both focus gain and loss, even if the text is unchanged.
                activity4.translateText(activity4.binding.inputText.getText().toString());
                return;
            case 4:
                /** 组 EditText 焦点：全部失焦后隐藏软键盘（ViewUtils.hideKeyboard） */
                EditText[] texts = (EditText[]) target;
                int length2 = texts.length;
                int i = 0;
                // The keyboard is hidden only when no EditText in the group has focus. An empty
                // array hides it at once, using the window token of the view whose focus changed.
                while (true) {
                    if (i >= length2) {

                        /** 全部失焦：隐藏软键盘 */
                        ViewUtils.hideKeyboard(view, false);
                        return;
                    }

                    /** 检查所有 EditText 是否都失焦，任一获焦直接返回 */
                    if (!texts[i].hasFocus()) {
                        i++;
                    } else {
                        return;
                    }
                }
            case 5:
                /** InputClearHelper 焦点变化：获焦/失焦时都更新清空按钮显示状态 */
                InputClearHelper helper = (InputClearHelper) target;
                // Runs on both gain and loss, so the clear icon follows the current state.
                helper.refreshIconState();
                return;
            case 6:
                /** ClickDebouncer 焦点变化：同步焦点状态并刷新，失焦时取消选中 */
                ClickDebouncer debouncer = (ClickDebouncer) target;
                // On focus loss, the checked state and the popup-dirty flag (ready) are cleared.
                if (!hasFocus) {
                    debouncer.checked = false;
                    debouncer.ready = false;
                    return;
                }
                return;
            default:
                /** 全局搜索框焦点：非 storageReady 状态、获焦且有文本时显示建议列表 → 清空所有结果 → 搜索建议 */
                searchAllActivity activity5 = (searchAllActivity) target;
                activity5.getClass();
                // While storageReady is true, suggestions are never shown, whatever the focus or
                // text.
                if (!StoragePaths.storageReady && hasFocus && !((EditText) activity5.binding.seekBarView).getText().toString().isEmpty()) {
                    ((RecyclerView) activity5.binding.scrollView).setVisibility(View.VISIBLE);
                    activity5.hideResults();
                    new SearchSuggestTask(activity5, 1).execute(new String[]{((EditText) activity5.binding.seekBarView).getText().toString()});
                    return;
                }
                return;
        }
    }
}
