/*
 * Applies a text entry or a list choice from the intent editor's dialogs to the matching
 * IntentEditorActivity field and refreshes that row through setItemValue. The mode picks the
 * field. onSelect either stores a chosen action directly or opens a text dialog whose submit comes
 * back to a new instance with mode 3.
 */
package app.shortcut;

import app.ui3.TextCallback;
import app.ui3.DialogManager;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import com.elderex.toolbox.functions.universalshortcut.IntentEditorActivity;

import java.util.Iterator;

public final class IntentEditorCallback implements TextCallback, OptionSelectListener {
    public final int mode;
    public final IntentEditorActivity activity;

    public IntentEditorCallback(IntentEditorActivity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }

    @Override
    public void onSubmit(String input) {
        final IntentEditorActivity activity = this.activity;
        final int mode = this.mode;


        // Modes 0, 2, 6 and the default (data) treat empty input as clearing the field and show
        // the placeholder row text. Modes 3 and 4 ignore empty input, so the action or category
        // list stays as it was.
        switch (mode) {
            case 0: {
                activity.packageName = input;
                activity.setItemValue("包名 (Package Name)", !input.isEmpty() ? activity.packageName : "未设置");
                return;
            }

            case 2: {
                activity.mimeType = input;
                activity.setItemValue("MIME类型", !input.isEmpty() ? activity.mimeType : "未设置");
                return;
            }

            case 3: {
                if (!input.isEmpty()) {
                    activity.action = input;
                    activity.setItemValue("Action", input);
                }
                return;
            }

            case 4: {
                if (!input.isEmpty()) {
                    // The new category is added, then the row text is rebuilt from the whole
                    // collection joined by newlines in its iteration order, e.g. adding B after A
                    // shows "A\nB".
                    activity.categories.add(input);
                    StringBuilder categoryText = new StringBuilder();
                    Iterator iterator = activity.categories.iterator();
                    while (iterator.hasNext()) {
                        String cat = (String) iterator.next();
                        if (categoryText.length() > 0) {
                            categoryText.append("\n");
                        }
                        categoryText.append(cat);
                    }
                    activity.setItemValue("Categories", categoryText.toString());
                }
                return;
            }

            case 6: {
                activity.className = input;
                activity.setItemValue("类名 (Class Name)", !input.isEmpty() ? activity.className : "未设置");
                return;
            }

            default: {
                activity.data = input;
                activity.setItemValue("数据 (Data)", !input.isEmpty() ? activity.data : "未设置");
                return;
            }
        }

    }

    @Override
    public void onSelect(OptionItem item) {
        final IntentEditorActivity activity = this.activity;
        String title = item.title;

        // The custom entry opens a text dialog pre-filled with the current action, and its submit
        // runs mode 3, which keeps the old action if nothing is typed. Any other entry's title
        // becomes the action as it stands.
        if ("自定义Action".equals(title)) {
            // 自定义Action时弹出输入框
            DialogManager.showTextInputDialog(activity, "输入自定义Action", "确定",
                    activity.action, "例如: android.intent.action.VIEW",
                    null, "", true,
                    new IntentEditorCallback(activity, 3));
        } else {
            activity.action = title;
            activity.setItemValue("Action", title);
        }

    }
}
