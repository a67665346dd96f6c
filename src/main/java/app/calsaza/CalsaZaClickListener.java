/*
 * Handles the question screen's buttons, chosen by option. 0 closes the activity, 1 asks it to
 * load a new question, and any other value copies the current question and answer to the clipboard
 * as one labelled text.
 */
package app.calsaza;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elderex.toolbox.functions.calsaza.CalsaZaActivity;

import app.util.AppUtils;

public final class CalsaZaClickListener implements View.OnClickListener {

	public final CalsaZaActivity activity;
	public final int option;

	public CalsaZaClickListener(CalsaZaActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		CalsaZaActivity activity = this.activity;
		switch (option) {
			case 0:
				activity.finish();
				break;
			case 1:
				activity.loadQuestion();
				break;
			default:
				// Both fields must be non-null, since isEmpty is called on them. The copy happens
				// only when both are non-empty; otherwise a toast reports there is nothing to
				// copy.
				if (!activity.question.isEmpty() && !activity.answer.isEmpty()) {
					String fullText = "问题：" + activity.question + "\n\n回答：" + activity.answer;
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("弱智问题", fullText);
					clipboard.setPrimaryClip(clip);
					AppUtils.showFadingToast(activity.self, "已复制到剪贴板");
				} else {
					AppUtils.showFadingToast(activity.self, "没有内容可复制");
				}
				break;
		}
	}
}
