package app.todo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.entity.TodoSyncData;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

import app.text.UrlBuilder;
import app.config.ApiUrls;
import app.util.UserSession;
import app.browse2.ActionHolder;
import http.HttpClient;

public final class TodoSyncUtils{

    /**
     * Ends at the activetime parameter, so a value has to be appended.
     */
    public static final String fetchUrl = UrlBuilder.join(ApiUrls.apiHost,
            "/tool/api/getTodoList?activetime=");

    public static final String uploadUrl = UrlBuilder.build(new StringBuilder(),
            ApiUrls.apiHost, "/tool/api/uploadTodoList");
    public static TodoSyncUtils instance;
    public final Gson gson;

    public TodoSyncUtils(){
        // Dates in the payload are written in this pattern, to the second.
        this.gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    public static TodoSyncData buildSyncData(){
        TodoSyncData todoSyncData=new TodoSyncData();
        List<TodoItem> todoItems= LitePal.where("parentId = ?","0").find(TodoItem.class);
        for(TodoItem todoItem :todoItems) {
            List<TodoItem> subTodos= LitePal.where("parentId = ?", String.valueOf(todoItem.getId())).find(TodoItem.class);
            todoItem.setSubTodos(subTodos);
        }
        todoSyncData.setTodos(todoItems);
        todoSyncData.setTags(LitePal.findAll(TodoTag.class));
        return todoSyncData;
    }

    public static String decodeSpecialChars(String text){
        return text.replace("[等号]","=")
                .replace("[和]","&")
                .replace("[问号]","?")
                .replace("[井号]","#")
                .replace("[斜杠]","/")
                .replace("[冒号]",":");

    }

    /**
     * Each of = & ? # / : becomes its bracketed token, e.g. a=b&c becomes a[等号]b[和]c; the tokens
     * contain none of these characters, so later replacements leave earlier ones intact.
     */
    public static String encodeSpecialChars(String text){

        return text.replace("=","[等号]")
                .replace("&","[和]")
                .replace("?","[问号]")
                .replace("#","[井号]")
                .replace("/","[斜杠]")
                .replace(":","[冒号]");
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized TodoSyncUtils getInstance(){
        if(instance==null){

            instance=new TodoSyncUtils();
        }
        return instance;
    }

    public static void sendSyncResult(Context context,boolean success){
        Intent intent=new Intent("com.elderex.toolbox.TODO_SYNC_COMPLETED");
        intent.putExtra("success",success);
        context.sendBroadcast(intent);
    }

    public final void syncToServer(Context context){
        // Sessions whose expiry time is already past return without syncing or broadcasting
        // anything.
        if(UserSession.getExpireTime() < System.currentTimeMillis()){
            return;
        }
        try{
            String syncData=encodeSpecialChars(this.gson.toJson(
                    buildSyncData()));
            Log.d("TodoSyncUtils","Syncing to server: "+syncData);
            HashMap hashMap=new HashMap();
            hashMap.put("data",syncData);
            HttpClient httpClient=HttpClient.getInstance();
            httpClient.post(uploadUrl,hashMap,new ActionHolder(18,this,context));
        }catch(Exception e){
            Log.e("TodoSyncUtils","Error syncing to server",e);
            sendSyncResult(context,false);
        }
    }
}
