package q7;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.elderex.toolbox.functions.resourceParser.WorkParserActivity;

/**
 * Buttons of the work parser's result dialog. Kind 1, the preview button: closes the dialog and
 * lists every extracted resource in ParserResourceListActiviy, titled with the work's title.
 */
public final class ResultActionListener implements View.OnClickListener {
    public final WorkParserActivity activity;
    public final String imagePath;
    public final String title;
    public final ParseResponse response;
    public final Dialog dialog;
    public final int kind;

    public ResultActionListener(WorkParserActivity activity, String imagePath, String title, ParseResponse response, Dialog dialog, int kind) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.title = title;
        this.response = response;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, ParserResourceListActiviy.class);
        intent.putExtra("parseResponse", this.response);
        intent.putExtra("title", android.text.TextUtils.isEmpty(this.title) ? "作品提取结果" : this.title);
        this.activity.startActivity(intent);
    }
}
