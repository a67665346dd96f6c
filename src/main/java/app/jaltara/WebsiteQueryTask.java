/*
 * One Runnable serves several screens: it chooses its work by type and casts the untyped context
 * and data to what that type expects. Type 2 queries a web API for a domain, builds WebsiteRecord
 * entries and posts a new task through the activity's handler. It posts type 3 with the list, type
 * 4 with the response object when its code is not 200, or type 5 with the exception. Types 1 and 3
 * show a list in an adapter, and types 0, 4 and 5 report errors in a snackbar.
 */
package app.jaltara;

import android.os.Handler;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.autoclick.AutoClickCallbackHandler;
import app.listeners.MultiTypeAdapter;
import http.HttpClient;
import app.text.EditTextUtil;
import com.google.android.material.snackbar.Snackbar;
import app.ui3.DialogManager;
import app.website.WebsiteRecord;

import com.elderex.toolbox.functions.jaltara.JaltaRaActivity;
import com.elderex.toolbox.functions.website.WebsiteShouluActivity;
import com.elderex.toolbox.functions.website.WebsiteWeightActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public final class WebsiteQueryTask implements Runnable {
    public final Object context;
    public final Object data;
    public final int type;

    /**
     * The type decides the casts in run, so a context or data of the wrong class for the chosen
     * type fails with ClassCastException.
     */
    public WebsiteQueryTask(int type, Object context, Object data) {
        this.type = type;
        this.context = context;
        this.data = data;
    }

    @Override
    public final void run() {
        Object data = this.data;
        Object context = this.context;
        switch (this.type) {
            case 0: {
                // Type 0 reports an IOException from a JaltaRa conversion through the callback's
                // target and turns its loading state off.
                JaltaRaActivity activity = (JaltaRaActivity) ((AutoClickCallbackHandler) context).target;
                Snackbar.make(activity.binding.rootLayout, "转换失败：" + ((IOException) data).getMessage(), Snackbar.LENGTH_SHORT).show();
                activity.setLoading(false);
                return;
            }
            case 1: {
                WebsiteShouluActivity activity = (WebsiteShouluActivity) context;
                DialogManager.getInstance().dismissLoadingDialog();
                ArrayList list = (ArrayList) data;
                // An empty list clears the adapter and adds a snackbar; a non-empty one becomes
                // adapter.items by reference, not as a copy.
                if (list.isEmpty()) {
                    MultiTypeAdapter adapter = activity.adapter;
                    adapter.items = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                    Snackbar.make(activity.binding.rootLayout, "未找到网站收录信息", Snackbar.LENGTH_SHORT).show();
                } else {
                    MultiTypeAdapter adapter = activity.adapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 2: {
                String domain = (String) data;
                WebsiteWeightActivity activity = (WebsiteWeightActivity) context;
                Handler handler = activity.handler;
                try {
                    // The domain is URL-encoded as UTF-8 before it is appended, so "a b.com" is
                    // sent as "a+b.com".
                    String url = "https://cn.apihz.cn/api/wangzhan/aizhanqz.php?id=YOUR_API_ID&key=YOUR_API_KEY&domain="
                            + URLEncoder.encode(domain, "UTF-8");
                    String response = HttpClient.getInstance().get(url);
                    JSONObject object = new JSONObject(response);
                    // Only code 200 counts as success; any other code sends the whole response
                    // object to type 4 so its msg can be shown.
                    if (object.getInt("code") == 200) {
                        ArrayList list = new ArrayList<>();
                        // Each block adds a record only when its first key exists, in a fixed
                        // order. If that key exists but a paired key such as bdpcqzimg does not,
                        // getString throws JSONException, and the catch turns the whole query into
                        // a type 5 failure and drops the records already built.
                        if (object.has("bdpcqz")) {
                            list.add(new WebsiteRecord("百度", object.getString("bdpcqz"),
                                    object.getString("bdpcqzimg"), object.getString("bdpcip"), "PC"));
                        }
                        if (object.has("bdmqz")) {
                            list.add(new WebsiteRecord("百度", object.getString("bdmqz"),
                                    object.getString("bdmqzimg"), object.getString("bdmip"), "移动"));
                        }
                        if (object.has("sgpcqz")) {
                            list.add(new WebsiteRecord("搜狗", object.getString("sgpcqz"),
                                    object.getString("sgpcqzimg"), object.getString("sgpcip"), "PC"));
                        }
                        if (object.has("sgmqz")) {
                            list.add(new WebsiteRecord("搜狗", object.getString("sgmqz"),
                                    object.getString("sgmqzimg"), object.getString("sgmip"), "移动"));
                        }
                        if (object.has("sllpcqz")) {
                            list.add(new WebsiteRecord("360", object.getString("sllpcqz"),
                                    object.getString("sllpcqzimg"), object.getString("sllpcip"), "PC"));
                        }
                        if (object.has("sllmqz")) {
                            list.add(new WebsiteRecord("360", object.getString("sllmqz"),
                                    object.getString("sllmqzimg"), object.getString("sllmip"), "移动"));
                        }
                        if (object.has("smqz")) {
                            list.add(new WebsiteRecord("神马", object.getString("smqz"),
                                    object.getString("smqzimg"), object.getString("smip"), "移动"));
                        }
                        if (object.has("ttqz")) {
                            list.add(new WebsiteRecord("头条", object.getString("ttqz"),
                                    object.getString("ttqzimg"), object.getString("ttip"), "移动"));
                        }
                        if (object.has("byqz")) {
                            list.add(new WebsiteRecord("必应", object.getString("byqz"),
                                    object.getString("byqzimg"), object.getString("byip"), "PC"));
                        }
                        // A success with none of the keys present still posts type 3 with an empty
                        // list, which then shows the not-found snackbar.
                        handler.post(new WebsiteQueryTask(3, activity, list));
                    } else {
                        handler.post(new WebsiteQueryTask(4, activity, object));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new WebsiteQueryTask(5, activity, e));
                }
                return;
            }
            case 3: {
                WebsiteWeightActivity activity = (WebsiteWeightActivity) context;
                DialogManager.getInstance().dismissLoadingDialog();
                ArrayList list = (ArrayList) data;
                if (list.isEmpty()) {
                    MultiTypeAdapter adapter = activity.adapter;
                    adapter.items = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                    Snackbar.make(activity.binding.rootLayout, "未找到网站权重信息", Snackbar.LENGTH_SHORT).show();
                } else {
                    MultiTypeAdapter adapter = activity.adapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 4: {
                WebsiteWeightActivity activity = (WebsiteWeightActivity) context;
                DialogManager.getInstance().dismissLoadingDialog();
                CoordinatorLayout root = activity.binding.rootLayout;
                StringBuilder builder = new StringBuilder("查询失败：");
                // The prefix builder, the response object, the key msg and a fallback text are
                // handed to EditTextUtil.appendOptString, and the string it returns becomes the
                // snackbar text.
                Snackbar.make(root, EditTextUtil.appendOptString((JSONObject) data, "msg", "未知错误", builder), Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Default handles type 5 and any unknown type, so an unexpected type value is treated
            // as if its data were an Exception.
            default: {
                WebsiteWeightActivity activity = (WebsiteWeightActivity) context;
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(activity.binding.rootLayout, "查询失败：" + ((Exception) data).getMessage(), Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
