/*
 * Runs a background image scan started from one action button. startScan resets the counters and
 * results, trims the hash cache, shows the animation and hands a SimilarImageScanTask to a new
 * thread pool. sendProgress broadcasts progress text, which comes back through progressReceiver;
 * the receiver is registered for the same action in onCreate and unregistered in onDestroy. The
 * scanning flag stops a second startScan while the flag is set. A full grant of request 1001
 * starts a scan.
 */
package com.elderex.toolbox.functions.similarimagefinder;

import app.binding.LottieCardBinding;

import app.ThemedActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.elderex.toolbox.R;

import app.util.AppUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.feature.FeatureBroadcastReceiver;

import app.similarimage.SimilarImageScanTask;
import app.similarimage.SimilarImageClickListener;

import compat.ReceiverCompat;

public class SimilarImageFinderActivity extends ThemedActivity {
    /**
     * startScan reads this guard and sets it true; onDestroy sets it false.
     */
    public boolean scanning = false;
    public LottieCardBinding binding;
    /**
     * Null until the first startScan, which creates a fresh fixed pool each time it gets past the
     * scanning guard.
     */
    public ExecutorService executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    // 线程安全的计数器
    public final AtomicInteger scannedCount = new AtomicInteger(0);
    public final AtomicInteger matchedCount = new AtomicInteger(0);
    /**
     * Emptied at the start of every scan, unlike hashCache, which carries over between scans.
     */
    public final ConcurrentHashMap results = new ConcurrentHashMap<>();
    // 缓存，扫描开始时超过1000个条目则清空
    public final ConcurrentHashMap hashCache = new ConcurrentHashMap<>();
    
    // 线程池大小: CPU核心数 × 2，最少6个
    public static final int MAX_THREADS = Math.max(6, Runtime.getRuntime().availableProcessors() * 2);

    /**
     * Created when the activity is constructed, so it already exists when onCreate registers it
     * and when onDestroy unregisters it.
     */
    public final FeatureBroadcastReceiver progressReceiver = new FeatureBroadcastReceiver(this, 9);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LottieCardBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        // sendProgress uses the same action string, so its broadcasts match this filter.
        IntentFilter intentFilter = new IntentFilter("com.elderex.toolbox.UPDATE_PROGRESS");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerForActivity(this, progressReceiver, intentFilter);
        } else {
            registerReceiver(progressReceiver, intentFilter);
        }
        // 设置顶部栏
        binding.toolbar.setTitle("相似图片查找");
        
        // 设置UI
        binding.iconView.setImageResource(R.drawable.ic_arrow_turn);
        binding.animationView.setVisibility(View.INVISIBLE);
        binding.titleView.setVisibility(View.INVISIBLE);
        binding.toolbar.setNavigationOnClickListener(new SimilarImageClickListener(this, 0));
        binding.actionButton.setOnClickListener(new SimilarImageClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        scanning = false;
        if (executor != null) {
            // shutdownNow interrupts running pool threads and drops tasks still queued.
            executor.shutdownNow();
        }
        
        // 清理缓存
        hashCache.clear();
        // Pairs with the registration in onCreate.
        unregisterReceiver(progressReceiver);
        binding = null;
    }
    
    /**
     * The text travels as the "message" extra of a broadcast with the progress action;
     * sendBroadcast can be called from any thread.
     */
    public final void sendProgress(String msg) {
        Intent intent = new Intent("com.elderex.toolbox.UPDATE_PROGRESS");
        intent.putExtra("message", msg);
        sendBroadcast(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // An empty grantResults array means the request was cancelled, so nothing happens.
            if (grantResults.length == 0) return;
            boolean ok = true;
            // A single entry that is not granted fails the whole request. For example, {GRANTED,
            // DENIED} sets ok to false and shows the toast instead of scanning.
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                startScan();
            } else {
                AppUtils.showToast(context, "需要存储权限才能扫描图片");
            }
        }
    }

    public final void startScan() {
        // Returns at once while the flag is set, so repeated calls do not build a second pool over
        // a running scan.
        if (scanning) return;
        scanning = true;
        
        // 重置计数器
        results.clear();
        scannedCount.set(0);
        matchedCount.set(0);
        
        // 超过1000个条目时清理缓存
        if (hashCache.size() > 1000) {
            hashCache.clear();
        }
        
        // The loading UI is switched on before the task is submitted.
        showLoading(true);
        binding.titleView.setText("准备扫描...");
        
        // 创建线程池
        executor = Executors.newFixedThreadPool(MAX_THREADS);
        
        // 在后台线程执行扫描
        executor.execute(new SimilarImageScanTask(this, 0));
    }

    public final void showLoading(boolean loading) {
        // The icon and action button are visible exactly when the animation is not, and the title
        // stays visible in both states.
        binding.iconView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        binding.actionButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        binding.animationView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        binding.titleView.setVisibility(View.VISIBLE);
        if (loading) {
            binding.animationView.playAnimation();
        } else {
            binding.animationView.pauseAnimation();
        }
    }
}
