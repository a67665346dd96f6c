/*
 * Handles the Morse screen's buttons by option: 0 closes, 1 clears input and output, 2 encodes, 3
 * decodes, and any other value copies the output. Encoding and decoding both hide the keyboard
 * first and look entries up in the activity's static charToMorse and morseToChar maps. Unknown
 * entries are skipped with a Snackbar, and the result is written to the output view.
 */
package app.morse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.text.EditTextUtil;
import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.morsecode.MorseCodeActivity;

import java.util.HashMap;
import android.content.Context;

public final class MorseCodeClickListener implements View.OnClickListener {

	public final MorseCodeActivity activity;
	public final int option;

	public MorseCodeClickListener(MorseCodeActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		MorseCodeActivity activity = this.activity;
		switch (option) {
			case 0: {
				HashMap charToMorse = MorseCodeActivity.charToMorse;
				activity.finish();
				break;
			}
			case 1:
				activity.binding.input.setText("");
				activity.binding.output.setText("");
				break;
			case 2: {
				HashMap charToMorse = MorseCodeActivity.charToMorse;
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(activity.binding.input.getWindowToken(), 0);
				}
				// The text is upper-cased before lookup and trimmed, and runs of spaces collapse
				// to one, so "  sos   me " becomes "SOS ME" with one space marking each word gap.
				String text = activity.binding.input.getText().toString().toUpperCase().trim().replaceAll(" +", " ");
				if (!TextUtils.isEmpty(text)) {
					try {
						StringBuilder builder = new StringBuilder();
						// needsSeparator puts one space between the codes of a word but none
						// before its first code. It is reset at each word gap, so "AB C" gives
						// codeA, space, codeB, three spaces, codeC.
						boolean needsSeparator = false;
						for (int index = 0; index < text.length(); index++) {
							char ch = text.charAt(index);
							if (ch == ' ') {
								// words are separated by three spaces
								builder.append("   ");
								needsSeparator = false;
							} else {
								// Passing a char autoboxes it to Character, so a hit needs
								// Character keys. An unknown character raises one Snackbar per
								// occurrence and is left out of the output.
								String code = (String) MorseCodeActivity.charToMorse.get(ch);
								if (code != null) {
									if (needsSeparator) {
										builder.append(" ");
									}
									builder.append(code);
									needsSeparator = true;
								} else {
									Snackbar.make(activity.binding.root, "忽略无法编码的字符: " + ch, Snackbar.LENGTH_SHORT).show();
								}
							}
						}
						activity.binding.output.setText(builder.toString());
					} catch (Exception e) {
						Snackbar.make(activity.binding.root, "编码失败：" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case 3: {
				HashMap charToMorse = MorseCodeActivity.charToMorse;
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(activity.binding.input.getWindowToken(), 0);
				}
				String text = EditTextUtil.textOf(activity.binding.input);
				if (!TextUtils.isEmpty(text)) {
					try {
						// three or more spaces separate words, single spaces separate letters
						String[] words = text.split("\\s{3,}");
						StringBuilder builder = new StringBuilder();
						int length = words.length;
						for (int index = 0; index < length; index++) {
							// A word with leading spaces splits into an empty first element. The
							// isEmpty check below keeps that element from raising a Snackbar.
							for (String code : words[index].split(" +")) {
								HashMap morseToChar = MorseCodeActivity.morseToChar;
								if (morseToChar.containsKey(code)) {
									builder.append(morseToChar.get(code));
								} else if (!code.isEmpty()) {
									Snackbar.make(activity.binding.root, "忽略无法解码的摩斯码: " + code, Snackbar.LENGTH_SHORT).show();
								}
							}
							// Each word gets one trailing space, so word gaps of three or more
							// spaces come out as a single space. The extra space after the last
							// word is cut below.
							builder.append(" ");
						}
						// If split yields no words, the builder stays empty, and this check stops
						// setLength from being called with -1.
						if (builder.length() > 0) {
							builder.setLength(builder.length() - 1);
						}
						activity.binding.output.setText(builder.toString());
					} catch (Exception e) {
						Snackbar.make(activity.binding.root, "解码失败：请输入有效的摩斯电码", Snackbar.LENGTH_SHORT).show();
					}
				}
				break;
			}
			default: {
				// Copies whatever the output shows, encoded or decoded. An empty output does
				// nothing and shows no Snackbar.
				String result = activity.binding.output.getText().toString();
				if (!TextUtils.isEmpty(result)) {
					((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
							.setPrimaryClip(ClipData.newPlainText("摩斯电码结果", result));
					Snackbar.make(activity.binding.root, "已复制到剪贴板", Snackbar.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}
}
