/*
 * Shows a one-column list of six shortcut types, each with an icon, title, colour and description.
 * It turns a picker's result into a launch of CreateShortcutActivity. onActivityResult handles
 * only request codes 1001 to 1004, and only with RESULT_OK and non-null data. It copies the
 * returned fields into extras under the key names CreateShortcutActivity reads, so both sides must
 * use the same names. Results for an app, an app activity, a document and an app shortcut each
 * fill a different subset of those keys.
 */
package com.elderex.toolbox.functions.universalshortcut;

import app.adapter.MultiTypeAdapter;

import app.ThemedActivity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.ClickDispatcher;
import app.image.BitmapUtils;
import app.shortcut.ShortcutEntry;

import com.elderex.toolbox.R;

import java.util.ArrayList;

public class UniversalShortcutActivity extends ThemedActivity {
    public static final int NONE = 0;

    public RecyclerView recyclerView;
    /**
     * onCreate adds six entries: application, app activity, send intent, document content, website
     * and quick contact. Entry n takes colors[n], for n from 0 to 5, out of the fifteen preset
     * colours.
     */
    public ArrayList<ShortcutEntry> items;

    // 预定义的颜色数组
    public final int[] colors = {
            // 绿色
            Color.parseColor("#4CAF50"),
            // 蓝色
            Color.parseColor("#2196F3"),
            // 橙色
            Color.parseColor("#FF9800"),
            // 红色
            Color.parseColor("#F44336"),
            // 紫色
            Color.parseColor("#9C27B0"),
            // 青色
            Color.parseColor("#009688"),
            // 粉色
            Color.parseColor("#E91E63"),
            // 深蓝色
            Color.parseColor("#3F51B5"),
            // 黄色
            Color.parseColor("#FFC107"),
            // 蓝绿色
            Color.parseColor("#00BCD4"),
            // 浅绿色
            Color.parseColor("#8BC34A"),
            // 深紫色
            Color.parseColor("#673AB7"),
            // 鲜黄色
            Color.parseColor("#CDDC39"),
            // 灰色
            Color.parseColor("#607D8B"),
            // 棕色
            Color.parseColor("#795548")
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_shortcut);

        // 设置Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 20));

        // 初始化RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        // A grid with a span count of 1 lays the entries out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1));

        // 初始化数据
        items = new ArrayList<>();

        // 应用程序快捷方式，使用绿色
        items.add(new ShortcutEntry(R.drawable.robot_default, "应用程序", colors[0],
                "快速启动设备上安装的任何应用程序"));

        items.add(new ShortcutEntry(R.drawable.navigation,
                "应用活动", colors[1], "直接启动应用内的特定活动或功能"));

        items.add(new ShortcutEntry(R.drawable.send, "发送意图", colors[2],
                "创建自定义的系统意图操作"));

        items.add(new ShortcutEntry(R.drawable.file, "文档内容", colors[3],
                "快速打开或访问特定文档或内容"));

        items.add(new ShortcutEntry(R.drawable.link, "访问网站", colors[4],
                "一键打开您常用的网站或网页"));

        items.add(new ShortcutEntry(R.drawable.contact, "快捷联系", colors[5],
                "快速拨号、发送短信或邮件给联系人"));

        // 创建适配器
        MultiTypeAdapter adapter = new MultiTypeAdapter(items, this, 17);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a picked app, its icon is cached through BitmapUtils, keyed by package and version
        // code. If caching throws, iconPath is sent as null. CreateShortcutActivity turns that
        // into an empty path and then falls back to the installed app's icon.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // 应用选择器返回的应用信息
            String packageName = data.getStringExtra("packageName");
            String appName = data.getStringExtra("appName");
            String className = data.getStringExtra("className");
            String action = data.getStringExtra("action");
            int versionCode = data.getIntExtra("versionCode", 0);
            // 缓存图标并获取路径
            String iconPath;
            try {
                iconPath = BitmapUtils.cacheIcon(this, packageName, versionCode, null);
            } catch (Exception e) {
                e.printStackTrace();
                iconPath = null; // 如果获取图标失败，使用null
            }

            // 跳转到 CreateShortcutActivity
            Intent intent = new Intent(this, CreateShortcutActivity.class);
            intent.putExtra("packageName", packageName);
            intent.putExtra("appName", appName);
            intent.putExtra("className", className);
            intent.putExtra("action", action);
            intent.putExtra("iconPath", iconPath);
            intent.putExtra("versionCode", versionCode);
            startActivity(intent);

        } else if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            // 应用活动选择器返回的活动信息
            String packageName = data.getStringExtra("packageName");
            // For a picked activity, no icon path is sent, so CreateShortcutActivity shows the
            // application icon for the package.
            String appName = data.getStringExtra("appName");
            String className = data.getStringExtra("className");
            String action = data.getStringExtra("action");

            // 跳转到 CreateShortcutActivity
            Intent intent = new Intent(this, CreateShortcutActivity.class);
            intent.putExtra("packageName", packageName);
            intent.putExtra("appName", appName);
            intent.putExtra("className", className);
            intent.putExtra("action", action);
            startActivity(intent);

        } else if (requestCode == 1003 && resultCode == RESULT_OK && data != null) {
            // 文件选择器返回的文件URI
            Uri fileUri = data.getData();
            // For a picked file, a non-null URI is sent as data with ACTION_VIEW; a null URI
            // starts nothing.
            if (fileUri != null) {
                // 获取持久URI权限
                try {
                    // A persistable read grant lets the URI be opened again later.
                    // takePersistableUriPermission throws when the URI offers no such grant, and
                    // that error is only logged.
                    getContentResolver().takePersistableUriPermission(fileUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 获取文件名
                String fileName;
                // The display name becomes the shortcut label. A null or empty cursor gives an
                // empty name, which leaves CreateShortcutActivity's name box unset. A failed query
                // gives a fallback text meaning "file".
                try {
                    String[] projection = { MediaStore.MediaColumns.DISPLAY_NAME };
                    Cursor cursor = getContentResolver().query(fileUri, projection, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                            fileName = cursor.getString(columnIndex);
                        } else {
                            fileName = "";
                        }
                    } finally {
                        // Closing the cursor in finally releases it even when
                        // getColumnIndexOrThrow throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fileName = "文件";
                }

                // 获取MIME类型
                String mimeType = getContentResolver().getType(fileUri);

                // 跳转到 CreateShortcutActivity
                Intent intent = new Intent(this, CreateShortcutActivity.class);
                intent.putExtra("action", Intent.ACTION_VIEW);
                intent.putExtra("data", fileUri.toString());
                intent.putExtra("appName", fileName);
                // getType may return null. CreateShortcutActivity resets that to empty, which
                // chooses the doc icon for this content URI.
                intent.putExtra("mimeType", mimeType);
                startActivity(intent);
            }

        } else if (requestCode == 1004 && resultCode == RESULT_OK && data != null) {
            // 快捷方式选择返回的信息
            String packageName = data.getStringExtra("packageName");
            // For a picked app shortcut, its label is sent as appName, and ACTION_MAIN is sent
            // with the package and shortcut id. iconPath is passed on exactly as the picker
            // returned it.
            String shortcutId = data.getStringExtra("shortcutId");
            String shortcutLabel = data.getStringExtra("shortcutLabel");
            String iconPath = data.getStringExtra("iconPath");

            // 跳转到 CreateShortcutActivity
            Intent intent = new Intent(this, CreateShortcutActivity.class);
            intent.putExtra("packageName", packageName);
            intent.putExtra("appName", shortcutLabel);
            intent.putExtra("shortcutId", shortcutId);
            intent.putExtra("iconPath", iconPath);
            intent.putExtra("action", Intent.ACTION_MAIN);
            startActivity(intent);
        }
    }

}
