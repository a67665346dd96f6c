/*
 * Handles a new tag name typed into the input dialog and the menu action that saves the current
 * tag order; both paths broadcast a tag-change intent and then push all data to the server.
 */
package app.todo;

import app.typeloader.MenuClickListener;
import app.ui3.TextCallback;
import app.ui3.DialogManager;

import android.content.Intent;
import android.view.MenuItem;

import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.database.TodoTagManager;
import com.elderex.toolbox.functions.todo.TodoTagSortActivity;

import java.util.ArrayList;
import java.util.Date;

public final class TagSortCallback implements MenuClickListener, TextCallback{
	public final TodoTagSortActivity activity;
	
	public TagSortCallback(TodoTagSortActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSubmit(String input){
		TodoTagSortActivity activity=this.activity;
		// Names failing the activity's check get an alert instead; the stored name is trimmed.
		if (activity.isTagNameAvailable(input)){
			TodoTag todoTag = TodoTagManager.createTag(input.trim());
			ArrayList tags = activity.tags;
			tags.add(todoTag);
			// The tag was appended, so its row is the last index, e.g. 4 after adding to four
			// tags.
			activity.adapter.notifyItemInserted(tags.size() - 1);
			activity.updateEmptyView();
			activity.sendBroadcast(new Intent("com.elderex.toolbox.TODO_TAG_CHANGED"));
			TodoSyncUtils.getInstance().syncToServer(activity);
		}else{
			DialogManager.getInstance();
			DialogManager.showAlertOnMainThread(null,activity, "提示", 
				"标签名称不能为空或只包含空格", "确定", "", "", false);
		}
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem menuItem){
		TodoTagSortActivity activity=this.activity;
		boolean handled = false;
		// List position becomes each tag's sort order, so a list of B, A saves B as 0 and A as 1;
		// other menu items are not handled.
		if (menuItem.getItemId() == 2131364047){
			for (int i = 0; i < activity.tags.size(); i++){
				TodoTag todoTag = activity.tags.get(i);
				todoTag.setSortOrder(i);
				todoTag.setUpdateTime(new Date());
				todoTag.save();
			}
			activity.sendBroadcast(new Intent("com.elderex.toolbox.TODO_TAG_CHANGED"));
			TodoSyncUtils.getInstance().syncToServer(activity);
			activity.finish();
			return true;
		}
		return handled;
	}
}
