/*
 * Handles the request-test screen's buttons, one instance per button. The send path reads the URL
 * field, collects non-empty header rows and, for GET and DELETE, query rows appended to the URL.
 * It then builds an OkHttp Request for the activity's method and enqueues it on the activity's
 * client with a CallbackDispatcher, so the response arrives asynchronously. The add and clear
 * paths edit the adapters' item lists directly.
 */
package app.requesttest;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.cache2.CallbackDispatcher;
import app.util.AppUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.TextEditor.TextEditorActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

/**
 * action selects the button. 0, 1 and 2 add an empty row to headers, query and form. 3 sends the
 * request, 4 saves the result, 6, 7 and 8 empty headers, query and form, and any other value opens
 * the last response.
 */
public final class RequestTestClickListener implements View.OnClickListener {
    public final int action;
    public final RequestTestActivity activity;

    public RequestTestClickListener(RequestTestActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            switch(action) {
                case 0:
                    activity.headersAdapter.addItem(new KeyValueItem("", ""));
                    // size - 1 is the index of the row just appended, so the new empty row scrolls
                    // into view.
                    activity.headersList.smoothScrollToPosition(activity.headersAdapter.items.size() - 1);
                    break;
                case 1:
                    activity.queryAdapter.addItem(new KeyValueItem("", ""));
                    activity.queryList.smoothScrollToPosition(activity.queryAdapter.items.size() - 1);
                    break;
                case 2:
                    activity.formAdapter.addItem(new KeyValueItem("", ""));
                    activity.formList.smoothScrollToPosition(activity.formAdapter.items.size() - 1);
                    break;
                case 3:
                    // Get URL
                    EditText urlEdit = activity.findViewById(R.id.url_edit);
                    final String url = urlEdit.getText().toString();
                    // An empty URL stops here with a toast, before any request state is built.
                    if (TextUtils.isEmpty(url)) {
                        AppUtils.showFadingToast(activity, "请输入URL");
                        break;
                    }
                    // 显示请求按钮
                    activity.methodButtons.setVisibility(View.VISIBLE);

                    // Build headers
                    final Map<String, String> headers = new HashMap<>();
                    for (KeyValueItem item : (ArrayList<KeyValueItem>) activity.headersAdapter.items) {
                        // Rows with an empty key or value are skipped. A later row with a
                        // duplicate key replaces the earlier one in the map, so only one header
                        // per name is sent.
                        if (!TextUtils.isEmpty(item.key) && !TextUtils.isEmpty(item.value)) {
                            headers.put(item.key, item.value);
                        }
                    }

                    // Build final URL with query parameters
                    final Request.Builder requestBuilder = new Request.Builder();
                    StringBuilder urlWithParams = new StringBuilder(url);

                    // Add query parameters to URL for GET and DELETE
                    if ("GET".equals(activity.method) || "DELETE".equals(activity.method)) {
                        boolean isFirst = !url.contains("?");
                        for (KeyValueItem item : (ArrayList<KeyValueItem>) activity.queryAdapter.items) {
                            if (!TextUtils.isEmpty(item.key) && !TextUtils.isEmpty(item.value)) {
                                urlWithParams.append(isFirst ? "?" : "&")
                                        .append(Uri.encode(item.key)).append("=").append(Uri.encode(item.value));
                                isFirst = false;
                            }
                        }
                    }

                    try {
                        // Request.Builder.url throws IllegalArgumentException for a malformed URL
                        // or one without an http or https scheme; a toast is shown and nothing is
                        // sent.
                        requestBuilder.url(urlWithParams.toString());
                    } catch (IllegalArgumentException e) {
                        AppUtils.showFadingToast(activity, "URL无效");
                        break;
                    }

                    // Add headers
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        requestBuilder.addHeader(header.getKey(), header.getValue());
                    }

                    // Set method specific parameters
                    switch (activity.method) {
                        case "GET":
                            requestBuilder.get();
                            break;
                        case "DELETE":
                            // DELETE is sent with Util.EMPTY_REQUEST rather than with no body.
                            requestBuilder.method("DELETE", Util.EMPTY_REQUEST);
                            break;
                        case "POST":
                            // POST and PUT both take their body from the activity; query rows are
                            // never added to the URL for them.
                            requestBuilder.post(activity.buildRequestBody());
                            break;
                        case "PUT":
                            RequestBody body = activity.buildRequestBody();
                            requestBuilder.method("PUT", body);
                            break;
                    }

                    Request request = requestBuilder.build();
                    // enqueue returns at once and runs the call on OkHttp's dispatcher threads;
                    // the outcome reaches the activity through CallbackDispatcher, built with the
                    // value 24.
                    activity.httpClient.newCall(request).enqueue(new CallbackDispatcher(activity, 24));
                    break;
                case 4:
                    activity.confirmSaveResult();
                    break;
                case 6:
                    // The backing list is emptied directly, not through the adapter, so
                    // notifyDataSetChanged is needed to redraw the rows.
                    activity.headersAdapter.items.clear();
                    activity.headersAdapter.notifyDataSetChanged();
                    break;
                case 7:
                    activity.queryAdapter.items.clear();
                    activity.queryAdapter.notifyDataSetChanged();
                    break;
                case 8:
                    activity.formAdapter.items.clear();
                    activity.formAdapter.notifyDataSetChanged();
                    break;
                default:
                    // A null or empty lastResponse shows a toast; otherwise the text editor opens
                    // with the response as its "text" extra.
                    if (!TextUtils.isEmpty(activity.lastResponse)) {
                        Intent intent = new Intent(activity, TextEditorActivity.class);
                        intent.putExtra("text", activity.lastResponse);
                        activity.startActivity(intent);
                    } else {
                        AppUtils.showFadingToast(activity.context, "没有响应内容可查看");
                    }
                    break;
            }

    }
}
