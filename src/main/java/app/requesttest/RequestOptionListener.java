/*
 * Reacts to the request-test screen's toggle groups. With kind 0, a checked button sets the
 * activity's HTTP method string; with any other kind, it sets the body type and switches which
 * body editor is visible. It writes straight into public fields of RequestTestActivity, so the
 * method strings must match the literals RequestTestClickListener switches on when it builds the
 * request.
 */
package app.requesttest;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.http.RequestTestActivity;

public final class RequestOptionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int kind;
    public final RequestTestActivity activity;

    public RequestOptionListener(RequestTestActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean isChecked) {
            // kind 0 selects the request method, any other kind the body type
            switch(kind) {
                case 0:
                    // Only check events act; an uncheck event, or an id matching no branch, leaves
                    // the method and both buttons as they were.
                    if (isChecked) {
                        // sendButton and saveButton are shown for all four methods.
                        if (id == R.id.method_get) {
                            // Example: checking method_post stores "POST", and a later send builds
                            // the request with requestBuilder.post and the activity's body.
                            activity.method = "GET";
                            activity.sendButton.setVisibility(View.VISIBLE);
                            activity.saveButton.setVisibility(View.VISIBLE);
                        } else if (id == R.id.method_post) {
                            activity.method = "POST";
                            activity.sendButton.setVisibility(View.VISIBLE);
                            activity.saveButton.setVisibility(View.VISIBLE);
                        } else if (id == R.id.method_put) {
                            activity.method = "PUT";
                            activity.sendButton.setVisibility(View.VISIBLE);
                            activity.saveButton.setVisibility(View.VISIBLE);
                        } else if (id == R.id.delete_button) {
                            activity.method = "DELETE";
                            activity.sendButton.setVisibility(View.VISIBLE);
                            activity.saveButton.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    if (isChecked) {
                        // KeyValue shows the body list and emptyView and hides progressView; the
                        // three text types below do the reverse.
                        if (id == R.id.body_type_key_value) {
                            activity.bodyType = "KeyValue";
                            // body_list is looked up by id on each check rather than held in a
                            // field.
                            activity.findViewById(R.id.body_list).setVisibility(View.VISIBLE);
                            activity.emptyView.setVisibility(View.VISIBLE);
                            activity.progressView.setVisibility(View.GONE);
                        } else if (id == R.id.body_type_json) {
                            activity.bodyType = "JSON";
                            activity.findViewById(R.id.body_list).setVisibility(View.GONE);
                            activity.emptyView.setVisibility(View.GONE);
                            activity.progressView.setVisibility(View.VISIBLE);
                            ((TextInputLayout) activity.progressView).setHint("JSON格式");
                        } else if (id == R.id.body_type_text) {
                            activity.bodyType = "Text";
                            activity.findViewById(R.id.body_list).setVisibility(View.GONE);
                            activity.emptyView.setVisibility(View.GONE);
                            activity.progressView.setVisibility(View.VISIBLE);
                            ((TextInputLayout) activity.progressView).setHint("文本内容");
                        } else if (id == R.id.body_type_xml) {
                            activity.bodyType = "XML";
                            activity.emptyView.setVisibility(View.GONE);
                            activity.findViewById(R.id.body_list).setVisibility(View.GONE);
                            activity.progressView.setVisibility(View.VISIBLE);
                            ((TextInputLayout) activity.progressView).setHint("XML格式");
                        }
                    }
                    break;
            }

    }
}
