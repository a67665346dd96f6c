/*
 * Takes the URI this activity was launched with and relaunches it as a view request typed as an
 * APK, so that a package installer handles it. It has no layout and does all its work in onCreate.
 * A failure while granting or launching is printed and also ends in finishAffinity.
 */
package com.elderex.toolbox.functions.fastInstall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class fastInstallActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            try {
                // 请求读取权限
                grantUriPermission(getPackageName(), data, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The fixed APK MIME type replaces whatever type the launching intent carried.
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                startActivity(intent);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
                finishAffinity();
            }
        }
    }
}
