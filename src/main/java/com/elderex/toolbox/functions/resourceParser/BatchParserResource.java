/*
 * Forwards to BatchParserResourceActivity and closes itself. The url extra is copied over only
 * when the incoming intent carries one that is not empty.
 */
package com.elderex.toolbox.functions.resourceParser;

import app.ThemedActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class BatchParserResource extends ThemedActivity {
    private final Handler handler = new Handler();
    List<Object> adapterDataList = new ArrayList<>();

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558518);

        // 获取传入的URL参数
        String url = "";
        // 检查是否有传入的URL参数
        if (getIntent() != null && getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }

        // 创建并启动BatchParserResourceActivity
        Intent intent = new Intent(this, BatchParserResourceActivity.class);
        // An empty url, including the default when no extra arrives, is not forwarded. The target
        // screen then focuses its input and shows the keyboard instead of starting a parse.
        if (!url.isEmpty()) {
            intent.putExtra("url", url);
        }
        // finish() runs after startActivity, so this screen does not remain on the back stack
        // behind the parser.
        startActivity(intent);

        // 关闭当前Activity
        finish();

    }
}
