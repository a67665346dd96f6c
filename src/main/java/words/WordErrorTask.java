package words;

import app.ui3.DialogManager;

import com.elderex.toolbox.functions.antonymssynonyms.AntonymsSynonymsActivity;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

/**
 * Posted to the synonym screen when the lookup answers with a code other than 200: the loading
 * dialog closes and the server's msg is shown, or a fixed text when it sends none.
 */
public final class WordErrorTask implements Runnable {
    public final int kind;
    public final AntonymsSynonymsActivity activity;
    public final JSONObject response;

    public WordErrorTask(int kind, AntonymsSynonymsActivity activity, JSONObject response) {
        this.kind = kind;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        DialogManager.getInstance().dismissLoadingDialog();
        Snackbar.make(activity.binding.rootLayout, response.optString("msg", "查询失败，请稍后重试"), Snackbar.LENGTH_SHORT).show();
    }
}
