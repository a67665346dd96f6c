/*
 * Handles clicks on dialog buttons or list items by running one of six actions, chosen by the
 * action code set at construction. Each branch casts target and payload to the types its case
 * expects, so a wrong pairing fails with ClassCastException at click time. The two deletion
 * branches remove a record and refresh the screen that owns it. The category and unit branches
 * read the clicked position, the text branch passes an EditText's contents to a callback, and the
 * default branch rebuilds a set of intent categories from checkbox states.
 */
package app.adapter2;

import app.ui3.StringCallback;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.database.WheelData;
import com.elderex.toolbox.entity.NewsCategory;
import com.elderex.toolbox.functions.news.NewsCategoryEditActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;
import com.elderex.toolbox.functions.unitconverter.UnitConverterActivity;
import com.elderex.toolbox.functions.universalshortcut.IntentEditorActivity;
import com.elderex.toolbox.functions.wheel.WheelListActivity;

import app.binding.UnitConverterBinding;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

/**
 * The types of target and payload depend on action. 0 is WheelListActivity with WheelData, 1 is
 * ZalvalixListActivity with Zalvalix, 2 is NewsCategoryEditActivity with an ArrayList of
 * categories, 3 is EditText with StringCallback, 4 is UnitConverterActivity with String[], and
 * otherwise IntentEditorActivity with boolean[]. The click index (which) is used only by cases 2 and 4.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Any value other than 0 to 4 runs the default branch.
     */
    public final int action;
    /**
     * Typed as KeyEvent.Callback because both activities and views implement it, so one field can
     * hold either an activity or an EditText.
     */
    public final KeyEvent.Callback target;
    public final Object payload;

    public DialogActionListener(KeyEvent.Callback target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        KeyEvent.Callback callback = this.target;
        Object payload = this.payload;
        switch (action) {
            case 0:
                WheelListActivity wheelListActivity = (WheelListActivity) callback;
                // getClass() throws NullPointerException on a null target before the record is
                // deleted.
                wheelListActivity.getClass();
                ((WheelData) payload).delete();
                // After the delete, every WheelData row is reloaded and swapped into the adapter
                // as a whole, so the list shows the database contents instead of patching one row.
                List wheels = LitePal.findAll(WheelData.class);
                MultiTypeAdapter multiTypeAdapter = wheelListActivity.adapter;
                multiTypeAdapter.items = wheels;
                multiTypeAdapter.notifyDataSetChanged();
                return;
            case 1:
                ZalvalixListActivity zalvalixListActivity = (ZalvalixListActivity) callback;
                zalvalixListActivity.getClass();
                ((Zalvalix) payload).delete();
                // The list is reloaded only after delete returns, so the deleted record is absent
                // from the reload.
                zalvalixListActivity.loadTeleprompters();
                AppUtils.showFadingToast(zalvalixListActivity, "删除成功");
                return;
            case 2:
                NewsCategoryEditActivity categoryEditActivity = (NewsCategoryEditActivity) callback;
                categoryEditActivity.getClass();
                // which indexes the payload list, so that list must be in the same order as the
                // dialog's items.
                NewsCategory newsCategory = (NewsCategory) ((ArrayList) payload).get(which);
                // The chosen category is enabled and appended to the end of selectedCategories,
                // and the adapter is told of an insert at that last index. For example, with three
                // categories already selected, the insert is reported at index 3.
                newsCategory.setEnabled(true);
                categoryEditActivity.selectedCategories.add(newsCategory);
                categoryEditActivity.categoryAdapter.notifyItemInserted(categoryEditActivity.selectedCategories.size() - 1);
                dialogInterface.dismiss();
                return;
            case 3:
                // The text is read when the button is clicked, not when the dialog was built, so
                // edits made in the dialog are included.
                String input = ((EditText) callback).getText().toString();
                ((StringCallback) payload).onInput(input);
                return;
            case 4:
                UnitConverterActivity converterActivity = (UnitConverterActivity) callback;
                converterActivity.getClass();
                // which indexes the payload array directly, so the array must list categories in
                // the dialog's item order.
                String unitCategory = ((String[]) payload)[which];
                converterActivity.unitCategory = unitCategory;
                converterActivity.binding.categoryLabel.setText(unitCategory);
                String[] unitLabels = converterActivity.getUnitLabels();
                // With at least two units, the first becomes the source and the second the target.
                // For example, labels {"m","km","cm"} give source "m" and target "km". With fewer
                // than two, the previous source and target units stay in place while the category
                // label still changes.
                if (unitLabels.length >= 2) {
                    String firstUnit = unitLabels[0];
                    converterActivity.sourceUnit = firstUnit;
                    converterActivity.targetUnit = unitLabels[1];
                    UnitConverterBinding sourceBinding = converterActivity.binding;
                    UnitConverterActivity.setUnitLabels(sourceBinding.sourceName, sourceBinding.sourceSuffix, firstUnit);
                    UnitConverterBinding targetBinding = converterActivity.binding;
                    UnitConverterActivity.setUnitLabels(targetBinding.targetName, targetBinding.targetSuffix, converterActivity.targetUnit);
                    converterActivity.binding.inputDisplay.setText("0");
                    converterActivity.binding.resultDisplay.setText("0");
                    converterActivity.inputBuffer.setLength(0);
                    converterActivity.updateTextStyles();
                }
                // Runs in both cases, so the input buffer is empty and the display is redrawn
                // after every category choice.
                converterActivity.inputBuffer.setLength(0);
                converterActivity.refreshDisplay();
                return;
            default:
                IntentEditorActivity intentEditorActivity = (IntentEditorActivity) callback;
                HashSet categories = intentEditorActivity.categories;
                // The set is rebuilt from scratch, so entries unchecked since an earlier selection
                // are dropped.
                categories.clear();
                int index = 0;
                while (true) {
                    boolean[] checked = (boolean[]) payload;
                    if (index >= checked.length) {
                        break;
                    }
                    // checked[i] maps to knownCategories[i], so payload must be no longer than
                    // knownCategories. For example, {true, false, true} adds entries 0 and 2.
                    if (checked[index]) {
                        categories.add(IntentEditorActivity.knownCategories[index]);
                    }
                    index++;
                }
                StringBuilder sb = new StringBuilder();
                if (!categories.isEmpty()) {
                    // HashSet iteration order is unspecified, so the newline-joined text need not
                    // follow the order of knownCategories.
                    Iterator it = categories.iterator();
                    while (it.hasNext()) {
                        String category = (String) it.next();
                        if (sb.length() > 0) {
                            sb.append("\n");
                        }
                        sb.append(category);
                    }
                } else {
                    // An empty set shows a fixed placeholder instead of an empty value.
                    sb.append("未设置");
                }
                intentEditorActivity.setItemValue("Categories", sb.toString());
                return;
        }
    }
}
