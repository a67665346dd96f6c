/*
 * Click handler for the tag sort screen: action 0 closes the screen, and any other action opens a
 * dialog for naming a new tag, whose result goes to TagSortCallback.
 */
package app.todo;

import app.ui3.DialogManager;

import android.view.View;

import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.functions.todo.TodoTagSortActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.UserSession;
import app.checks.Preconditions;

public final class TagSortClickListener implements View.OnClickListener{
    public final TodoTagSortActivity activity;
    public final int action;

    public TagSortClickListener(TodoTagSortActivity activity, int action){
        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void onClick(View view){
        switch(this.action){
            case 0:{
                this.activity.finish();
                return;
            }
            default:{
                TodoTagSortActivity todoTagSortActivity=this.activity;
                ArrayList tags=todoTagSortActivity.tags;
                // With three or more tags and a session whose expiry time is not after now, the
                // upgrade prompt replaces the dialog; e.g. two tags always reach the dialog.
                if(tags.size()>=3&&UserSession.getExpireTime()<=System.currentTimeMillis()) {
                    Preconditions.promptUpgrade(todoTagSortActivity);
                }else{
                    DialogManager.getInstance();
                    // Existing tag names are handed to the dialog along with the already-exists
                    // message.
                    ArrayList newArrayList = new ArrayList();
                    Iterator it = tags.iterator();
                    while (it.hasNext()) {
                        newArrayList.add(((TodoTag) it.next()).getName());
                    }
                    DialogManager.showTextInputDialog(todoTagSortActivity, "新建标签", "保存", "", "请输入标签名称", (String[]) newArrayList.toArray(new String[0]), "标签名称已存在或无效", false, new TagSortCallback(todoTagSortActivity));
                }
            }return;
        }
    }
}
