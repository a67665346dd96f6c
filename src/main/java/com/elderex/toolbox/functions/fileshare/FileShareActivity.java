/*
 * Shows the file-share screen: a toolbar, a tab pager fed by FileSharePagerAdapter, and an options
 * menu with a QR item and a clear item. onCreate builds the layout and registers two broadcast
 * receivers, one for the refresh action and one for the upload-success action. onDestroy
 * unregisters each receiver and nulls its field. The QR item starts hidden. When it is selected,
 * it encodes an http address on port 2233, built from the local IP, into a QR bitmap and shows it
 * in a dialog.
 */
package com.elderex.toolbox.functions.fileshare;

import app.dialog.AlertDialogBuilder;

import app.util.PatternUtils;

import app.ThemedActivity;

import app.binding.LayoutQrdetailBinding;
import app.binding.TabPagerAltBinding;

import app.feature.FeatureBroadcastReceiver;

import app.fileshare.FileSharePagerAdapter;

import app.habit.SyncBroadcastReceiver;

import app.search.web.SearchAllMenuActions;

import app.ui.handlers2.MultiClickListener;

import app.ui3.DialogManager;

import app.config.AlipayConfig;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.elderex.toolbox.R;

import compat.ReceiverCompat;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.Map;

public class FileShareActivity extends ThemedActivity {
    public static final int DEFAULT_TAB = 0;
    public FeatureBroadcastReceiver refreshReceiver;
    public SyncBroadcastReceiver uploadReceiver;
    public TabPagerAltBinding binding;
    public final String[] tabTitles = {"连接状态", "接收列表"};
    /**
     * Null until onCreateOptionsMenu runs, then it holds the menu's QR item.
     */
    public MenuItem qrMenuItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabPagerAltBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("文件闪传");

        FileSharePagerAdapter adapter = new FileSharePagerAdapter(this);
        binding.viewPager.setAdapter(adapter);

        // attach() reads the pager's adapter, so it must run after setAdapter; TabLayoutMediator
        // throws if the pager has no adapter at attach time.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new MultiClickListener(this, 27))
                .attach();

        // 注册文件刷新广播接收器
        refreshReceiver = new FeatureBroadcastReceiver(this, 7);
        IntentFilter filter = new IntentFilter("com.elderex.toolbox.FILE_SHARE_REFRESH");
        // On API 33 and above the receiver is registered through the ReceiverCompat helper; older
        // versions call registerReceiver directly with the same filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerRefreshReceiver(context, refreshReceiver, filter);
        } else {
            context.registerReceiver(refreshReceiver, filter);
        }

        // 注册上传成功广播接收器
        uploadReceiver = new SyncBroadcastReceiver(3);
        IntentFilter uploadFilter = new IntentFilter("com.elderex.toolbox.ACTION_FILE_UPLOAD_SUCCESS");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerUploadReceiver(context, uploadReceiver, uploadFilter);
        } else {
            context.registerReceiver(uploadReceiver, uploadFilter);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_share_menu, menu);
        qrMenuItem = menu.findItem(R.id.qr);
        qrMenuItem.setVisible(false);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each field is checked and then nulled, so a receiver is unregistered at most once;
        // unregistering one that is not registered throws IllegalArgumentException.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
            uploadReceiver = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.qr) {
            // 扫码访问
            LayoutQrdetailBinding imgBinding = LayoutQrdetailBinding.inflate(getLayoutInflater());
            // If no address comes back (null or empty), no dialog appears, but the item still
            // counts as handled.
            String gatewayInfo = AlipayConfig.getLocalIpAddress(this);
            if (gatewayInfo != null && !gatewayInfo.isEmpty()) {
                String url = "http://" + gatewayInfo + ":2233";
                // The request is a 500 by 500 square with a one-module quiet zone; level H error
                // correction lets the code still scan when part of it is damaged.
                int size = 500;
                int margin = 1;
                try {
                    Map<EncodeHintType, Object> hints = new HashMap<>();
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                    hints.put(EncodeHintType.MARGIN, margin);
                    BitMatrix bitMatrix = PatternUtils.encodeQrCode(url, size, size, hints);
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // Copies the matrix one module at a time: a set bit becomes a black pixel and
                    // a clear bit becomes a white one, for every x and y within the matrix's own
                    // width and height.
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                        }
                    }
                    imgBinding.qr.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                AlertDialogBuilder qrDialog = new AlertDialogBuilder(this, 0)
                        .setTitle("扫描二维码访问")
                        .setView(imgBinding.getRoot());

                // A null listener means the button only dismisses the dialog.
                qrDialog.setPositiveButton("关闭", null);
                qrDialog.show();
            }
            return true;
        } else if (item.getItemId() == R.id.clear) {
            // 清空文件
            DialogManager.getInstance().showAlertOnMainThread(new SearchAllMenuActions(this), this, "清空文件", "确定要清空所有接收的文件吗？此操作不可恢复。", "确定", "取消", "", true);
            return true;

        }
        // Items other than home, qr and clear go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
