/*
 * Handles long presses for several lists; option decides which adapter type holder is cast to and
 * what data holds. The lists are world-clock cities, suggestions, websites, days, emoji libraries
 * and received files. A listener built with a mismatched option fails with ClassCastException.
 * Returning true consumes the press. Branches 0, 3 and the default return false when their adapter
 * has no callback attached.
 */
package app.worldclock;

import app.habit.HabitMenuListener;
import app.habit.MultiActionHandler;
import app.list.ToolboxAdapter;
import app.text.UrlBuilder;
import app.ui3.OptionSheet;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.UserSession;
import app.task2.TaskAction;
import app.days.DayAdapter;
import app.days.RefreshCallback;
import app.emoji.ContentAdapter;
import emoji.EmojiDownloadItem;
import app.fileshare.FileInfo;
import app.fileshare.FragmentRefreshListener;
import app.fileshare.ReceivedFilesFragment;
import app.adapter3.MixedListAdapter;
import util.ActivityCallback;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.WorldClockCity;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.Suggestion;
import com.elderex.toolbox.functions.days.emoji.DiyEmojiDownloadActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.worldclock.WorldClockActivity;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import org.litepal.LitePal;

import java.util.ArrayList;

public final class ItemLongClickListener implements View.OnLongClickListener {

	public final int position;
	public final int option;
	public final RecyclerView.Adapter holder;
	public final Object data;

	public ItemLongClickListener(int position, int option, RecyclerView.Adapter holder, Object data) {
		this.option = option;
		this.holder = holder;
		this.data = data;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		Object data = this.data;
		RecyclerView.Adapter holder = this.holder;
		int position = this.position;
		switch (option) {
			case 0:
				ChipClickListener cityAdapter = (ChipClickListener) holder;
				ActivityCallback activityCallback = cityAdapter.listener;
				if (activityCallback != null) {
					WorldClockActivity activity = (WorldClockActivity) activityCallback.target;
					// The limit counts stored cities in the database, not adapter rows. With one
					// or zero stored cities only a toast is shown, so the last city cannot be
					// deleted.
					if (LitePal.findAll(WorldClockCity.class).size() <= 1) {
						AppUtils.showFadingToast(activity.self, "至少保留一个城市，无法删除");
					} else {
						// Nothing is removed here; the dialog receives a TaskAction carrying the
						// city and its row position.
						DialogManager.getInstance().showAlertOnMainThread(new TaskAction(activity, (WorldClockCity) data, position, 2), activity.self, "提示", "确定要删除" + ((WorldClockCity) data).getCityName() + "吗？", "删除", "取消", "", true);
					}
					return true;
				}
				break;
			case 1:
				ToolboxAdapter suggestionAdapter = (ToolboxAdapter) holder;
				// Non-admins get the suggestion text copied to the clipboard. Admins get a
				// four-entry sheet whose choice goes to MultiActionHandler with the adapter,
				// suggestion and position.
				if (!UserSession.isAdmin()) {
					ClipboardManager clipboard = (ClipboardManager) ((SuggestionActivity) suggestionAdapter.host).getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("内容", ((Suggestion) data).getContent());
					clipboard.setPrimaryClip(clip);
					AppUtils.showFadingToast(((SuggestionActivity) suggestionAdapter.host).self, "复制成功");
				} else {
					ArrayList<String> options = new ArrayList<>();
					options.add("已处理");
					options.add("拒绝");
					options.add("删除");
					options.add("回复评论");
					new OptionSheet(((SuggestionActivity) suggestionAdapter.host), options, new MultiActionHandler(suggestionAdapter, (Suggestion) data, position, 1)).show();
				}
				return true;
			case 2:
				ToolboxAdapter websiteAdapter = (ToolboxAdapter) holder;
				DialogManager.getInstance().showAlertOnMainThread(new TaskAction(websiteAdapter, (Website) data, position, 9), ((UserWebsiteActivity) websiteAdapter.host).self, "提示", "确定要删除该网站吗？", "删除", "取消", "", true);
				return true;
			case 3:
				DayAdapter dayAdapter = (DayAdapter) holder;
				RefreshCallback pinCallback = dayAdapter.secondaryHelper;
				if (pinCallback != null) {
					// The day sheet receives position plus one, e.g. row 0 is passed as 1. The
					// other branches pass position unchanged.
					int itemNumber = position + 1;
					Fragment fragment = pinCallback.fragment;
					ArrayList<String> dayOptions = new ArrayList<>();
					day selectedDay = (day) data;
					// The first entry's label follows the day's current pin state, reading either
					// unpin or pin.
					if (selectedDay.isTop()) {
						dayOptions.add("取消置顶");
					} else {
						dayOptions.add("置顶");
					}
					dayOptions.add("编辑");
					dayOptions.add("删除");
					new OptionSheet(fragment.requireContext(), dayOptions, new MultiActionHandler(fragment, selectedDay, itemNumber, 2)).show();
					return true;
				}
				break;
			case 4:
				ContentAdapter emojiAdapter = (ContentAdapter) holder;
				EmojiDownloadItem emojiInfo = (EmojiDownloadItem) data;
				// Only installed libraries offer removal. The press is still consumed for an item
				// that is not installed, which shows nothing.
				if (emojiInfo.installed) {
					DialogManager.getInstance().showAlertOnMainThread(new TaskAction(emojiAdapter, emojiInfo, position, 13), ((DiyEmojiDownloadActivity) emojiAdapter.owner).self, "提示", UrlBuilder.build(new StringBuilder("是否从本地移除\""), emojiInfo.title, "\"这个表情库?"), "删除", "取消", "", true);
				}
				return true;
			default:
				MixedListAdapter fileAdapter = (MixedListAdapter) holder;
				FragmentRefreshListener listener = (FragmentRefreshListener) fileAdapter.footer;
				if (listener != null) {
					ReceivedFilesFragment fragment = listener.fragment;
					// The pressed row must be laid out, because findViewHolderForAdapterPosition
					// returns null otherwise. The popup is anchored to that row's item view.
					View itemView = fragment.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
					PopupMenu menu = new PopupMenu(fragment.requireContext(), itemView);
					menu.getMenu().add("分享");
					menu.getMenu().add("删除");
					// Share and delete choices go to HabitMenuListener with the fragment and the
					// file.
					menu.setOnMenuItemClickListener(new HabitMenuListener(fragment, (FileInfo) data));
					menu.show();
					return true;
				}
				break;
		}
		return false;
	}
}
