/*
 * Handles clicks in BatchParserResourceActivity by action code: 0 closes, 1 starts a parse, 2
 * clears the search input, 3 moves to the next page and parses again, and any other code merges
 * every collected response and opens ParserResourceListActiviy with the result.
 */
package app.parser;

import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;

import app.util.AppUtils;

public final class BatchParserClickListener implements View.OnClickListener {
    public final int action;
    public final BatchParserResourceActivity activity;

    public BatchParserClickListener(BatchParserResourceActivity batchParserResourceActivity, int action) {
        this.action = action;
        this.activity = batchParserResourceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BatchParserResourceActivity batchParserResourceActivity = this.activity;
        switch (this.action) {
            case 0:
                batchParserResourceActivity.finish();
                return;
            case 1:
                batchParserResourceActivity.startParse();
                return;
            case 2:
                batchParserResourceActivity.binding.searchInput.setText("");
                return;
            case 3:
                // page is raised before startParse so the new request uses the next page; nothing
                // here caps it.
                batchParserResourceActivity.page++;
                batchParserResourceActivity.startParse();
                return;
            default:
                // With no responses collected yet, only a toast is shown and no screen opens.
                if (batchParserResourceActivity.responses.isEmpty()) {
                    AppUtils.showFadingToast(batchParserResourceActivity, "还没有解析任何内容");
                    return;
                }
                ParseResponse mergeResponses = batchParserResourceActivity.mergeResponses();
                Intent intent = new Intent(batchParserResourceActivity, ParserResourceListActiviy.class);
                // The merged ParseResponse travels as extra "parseResponse" with the fixed title
                // for homepage results; putExtra accepts it only as a Serializable or Parcelable
                // value.
                intent.putExtra("parseResponse", mergeResponses);
                intent.putExtra("title", "主页解析结果");
                batchParserResourceActivity.startActivity(intent);
                return;
        }
    }
}
