/*
 * Shows HTML source as plain text inside a scrolling view. onCreate builds the binding by hand and
 * wires the toolbar's back action. It then takes the text from the "html" extra if that is
 * present; otherwise it reads the file named by "html_file_path" line by line and deletes that
 * file afterwards. With neither extra, it shows a toast and closes the page.
 */
package com.elderex.toolbox.browse;

import app.ThemedActivity;
import app.browse2.ActionHolder;
import app.download.ui.ClickDispatcher;
import app.util.AppUtils;
import app.view.BindingUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * HTML源代码查看Activity
 * 用于显示HTML文件或HTML文本内容
 * 通过Intent参数传递HTML内容或HTML文件路径
 */
public class htmlActivity extends ThemedActivity {

    public static final int defaultInt = 0;

    public ActionHolder binding; // 视图绑定对象

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定，缺少必需的控件时抛出异常
        View root = getLayoutInflater().inflate(2131558553, null, false);
        // missingId is moved forward before each lookup, so if a view is absent the exception at
        // the end names that exact view.
        int missingId = 2131362677;
        if ((NestedScrollView) BindingUtils.findChildViewById(root, 2131362677) != null) {
            missingId = 2131364312;
            TextView sourceView = (TextView) BindingUtils.findChildViewById(root, 2131364312);
            if (sourceView != null) {
                missingId = 2131364469;
                Toolbar toolbar = (Toolbar) BindingUtils.findChildViewById(root, 2131364469);
                if (toolbar != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    // ActionHolder keeps the source TextView as payload and the toolbar as target,
                    // which is why both are cast back to their own types below.
                    binding = new ActionHolder(rootLayout, sourceView, toolbar, 5);
                    setContentView(rootLayout);

                    // 设置Toolbar返回按钮
                    ((Toolbar) binding.target).setNavigationOnClickListener(new ClickDispatcher(this, 1));

                    // 处理Intent传递的数据
                    if (getIntent().getStringExtra("html") != null) {
                        // 情况1: 直接传递HTML文本内容
                        // 设置HTML源代码到TextView
                        String html = getIntent().getStringExtra("html");
                        ((TextView) binding.payload).setText(html);
                    } else {
                        // 情况2: 传递HTML文件路径
                        String path = getIntent().getStringExtra("html_file_path");
                        // The "html" extra takes priority; the file path is read only when no HTML
                        // text was passed.
                        if (path != null) {
                            StringBuilder content = new StringBuilder();
                            try {
                                // 读取文件内容
                                File file = new File(path);
                                try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                                    String line;
                                    // readLine strips line terminators, so each line gets "\n"
                                    // added back. A file without a trailing newline gains one, and
                                    // CRLF line endings come out as LF only.
                                    while ((line = reader.readLine()) != null) {
                                        content.append(line).append("\n");
                                    }
                                }
                            } catch (IOException e) {
                                // On a read error the toast shows the exception message. Whatever
                                // was read before the failure is still displayed, and the file is
                                // still deleted below.
                                e.printStackTrace();
                                AppUtils.showFadingToast(this, "读取文件失败: " + e.getMessage());
                            }
                            // 设置HTML源代码到TextView
                            ((TextView) binding.payload).setText(content.toString());

                            // 删除临时HTML文件
                            File file = new File(path);
                            // The file is removed right after its content is put into the view.
                            file.delete();
                        } else {
                            // 既没有HTML文本也没有文件路径，显示错误消息并关闭页面
                            AppUtils.showFadingToast(this, "无法加载HTML内容");
                            // With no content source, the page closes right after the toast.
                            finish();
                        }
                    }
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
