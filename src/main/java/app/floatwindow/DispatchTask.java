/*
 * Runs one of several unrelated jobs, chosen by the taskType fixed at construction: refreshing a
 * floating monitor view once per second, opening a non-blocking server socket, extracting and
 * loading a native library, continuing task chains, computing a value for a Handler, downloading a
 * file, or stepping a fling animation. The three Object fields carry different inputs for each
 * job, and run() casts them to the types that job needs, so a wrong pairing of taskType and fields
 * fails with ClassCastException. The download path goes from run() to download() to
 * startTransfer(), which splits the work across ChunkWorker instances on the job's executor.
 * Several jobs reschedule themselves by posting this same instance again.
 */
package app.floatwindow;

import auth.AuthAgent;
import app.compat2.ContextHolder;
import app.compat2.SecureLibExtractor;
import app.media.CallbackDispatcher;
import events.DownloadListener2;
import app.exception.AppException;
import functional.Consumer2;
import app.permission.PermissionChecker;
import app.server.ChannelWrapper;
import app.server.SelectionHandler;
import app.server.SelectorUtil;
import app.server.ServerCallback;
import v6.ItemSnapshot;
import v6.StoredItem;
import app.task.CompletionListener;
import app.task.Task;
import app.task.ThenCallback;
import app.task.ThenFunction;
import app.task.ValueCallable;
import app.appbar.ScrollBehaviorHolder;
import app.transfer.ChunkWorker;
import app.transfer.TransferJob;
import app.util.PatternUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorService;
import com.tencent.open.web.security.JniInterface;

import futures.DispatchRunnable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.spi.AbstractSelector;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

// Shared runnable; taskType selects which job run() performs.
public final class DispatchTask implements Runnable {
    /**
     * Input that depends on the job: the monitor key in job 0, the ServerCallback in job 1, a
     * CompletionListener in jobs 3 and 4, the ValueCallable in job 5, the DownloadListener2 in job
     * 6 and the CoordinatorLayout in the fling job.
     */
    public Object callback;
    /**
     * Input that depends on the job: the Handler in jobs 0 and 5, the ThenCallback or ThenFunction
     * in jobs 3 and 4, the StoredItem in job 6 and download(), and the scrolled view in the fling
     * job.
     */
    public Object target;
    /**
     * Input that depends on the job: the FloatingMonitorService in job 0, the SelectorUtil in job
     * 1, the AuthAgent in job 2, the Task in jobs 3 and 4, the Consumer2 in job 5, the TransferJob
     * in startTransfer() and the ScrollBehaviorHolder in the fling job.
     */
    public Object source;
    /**
     * Fixed at construction; any value outside 0 to 6 falls through to the fling job.
     */
    public final int taskType;

    /**
     * Selects job 5 with all three fields null, so callback and target must be assigned through
     * the public fields before run(), which casts and dereferences them.
     */
    public DispatchTask() {
        this.taskType = 5;
    }

    /**
     * Takes the fields in source, callback, target order.
     */
    public DispatchTask(Object source, Object callback, Object target, int taskType) {
        this.taskType = taskType;
        this.source = source;
        this.callback = callback;
        this.target = target;
    }

    /**
     * Fills the same fields but takes callback first; the boolean is what keeps this signature
     * apart from the other four-argument constructor, since both start with three Objects and an
     * int.
     */
    public DispatchTask(Object callback, Object target, Object source, int taskType, boolean reordered) {
        this.taskType = taskType;
        this.callback = callback;
        this.target = target;
        this.source = source;
    }

    /**
     * Opens a GET for the uri of the StoredItem in target and asks for the whole body as a range,
     * so a server that supports ranges answers 206 instead of 200. 200 leads to a single-chunk
     * transfer, 206 to a two-chunk one, and any other code fails. Every failure reaches the caller
     * as an AppException: one raised inside is rethrown unchanged, and any other exception is
     * wrapped with a message that names its kind.
     */
    public void download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(((StoredItem) target).uri).openConnection();
            // Both timeouts are ten seconds, so a server that never answers or stalls raises a
            // SocketTimeoutException, which is reported as IO error.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            // bytes=0- asks for the full content from offset zero; a server without range support
            // ignores the header and replies 200.
            connection.setRequestProperty("Range", "bytes=0-");
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                startTransfer(connection, false);
            } else {
                if (responseCode != 206) {
                    throw new AppException("UnSupported response code:" + responseCode);
                }
                startTransfer(connection, true);
            }
        } catch (AppException e) {
            // Caught before Exception so that an AppException and its message, such as the
            // unsupported code, is not wrapped again as Unknown error.
            throw e;
        } catch (MalformedURLException e) {
            throw new AppException("Bad url.", e);
        } catch (ProtocolException e) {
            throw new AppException("Protocol error", e);
        } catch (IOException e) {
            throw new AppException("IO error", e);
        } catch (Exception e) {
            throw new AppException("Unknown error", e);
        } finally {
            // Runs on both success and failure; the chunk workers built in startTransfer receive
            // no reference to this connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // Splits the download into two ranged chunks when the server answers 206, otherwise uses one chunk.
    public void startTransfer(HttpURLConnection connection, boolean rangeSupported) {
        // Prefers the header text; an empty, "0" or "-1" value falls back to getContentLength(),
        // which returns an int and -1 when the length is unknown.
        String headerField = connection.getHeaderField("Content-Length");
        long contentLength;
        if (!TextUtils.isEmpty(headerField) && !headerField.equals("0") && !headerField.equals("-1")) {
            contentLength = Long.parseLong(headerField);
        } else {
            contentLength = connection.getContentLength();
        }
        // Either source can still give zero or a negative value, and that stops the transfer
        // before any worker is created.
        if (contentLength <= 0L) {
            throw new AppException("length <= 0");
        }
        // The status is read from the StoredItem in target. Statuses 4, 6 and 7 abort with an
        // AppException that has no message, before the item is changed.
        int status = ((StoredItem) target).status;
        if (status == 4 || status == 6 || status == 7) {
            throw new AppException();
        }
        TransferJob job = (TransferJob) source;
        StoredItem item = job.item;
        // 1 marks a single-worker transfer and 0 a ranged one.
        item.singleThread = !rangeSupported ? 1 : 0;
        item.totalLength = contentLength;
        ArrayList<ItemSnapshot> chunks = new ArrayList<>();
        if (rangeSupported) {
            long total = item.totalLength;
            // Halves the length with integer division, and the second chunk ends at total - 1 so
            // it takes the odd byte. For total 1001, chunkSize is 500: chunk 0 covers bytes 0 to
            // 499 and chunk 1 covers 500 to 1000, both ends inclusive.
            long chunkSize = total / 2;
            for (int i = 0; i < 2; i++) {
                long start = chunkSize * i;
                long end = i == 1 ? total - 1L : start + chunkSize - 1L;
                ItemSnapshot chunk = new ItemSnapshot(i, item.path, item.uri, start, end);
                chunks.add(chunk);
                // Each worker shares the job's listener, config and item, and is both submitted
                // and kept in job.workers.
                ChunkWorker worker = new ChunkWorker(chunk, job.listener, job.config, job.item, job);
                job.executor.submit(worker);
                job.workers.add(worker);
            }
        } else {
            // The single chunk starts at offset zero and is given the whole length.
            ItemSnapshot chunk = new ItemSnapshot(0, item.path, item.uri, 0L, item.totalLength);
            chunks.add(chunk);
            ChunkWorker worker = new ChunkWorker(chunk, job.listener, job.config, job.item, job);
            job.executor.submit(worker);
            job.workers.add(worker);
        }
        // The item keeps the same snapshot objects that the workers were given.
        item.chunks = chunks;
        // The status is set and reported only after every worker has been submitted.
        item.status = 2;
        job.listener.onItemChanged(item);
    }

    @Override
    public final void run() {
        // Each case returns on its own, so one call to run() performs exactly one job.
        switch (this.taskType) {
            case 0: {
                // Job 0 updates one monitor view: source is the service, callback is the key of
                // the view, and target is the Handler that runs this task again.
                FloatingMonitorService floatingMonitorService = (FloatingMonitorService) this.source;
                String monitorKey = (String) this.callback;
                // A key with no view, or a view with no text field, skips the update but still
                // reaches the repost at the end, so the refresh loop keeps running.
                View view = floatingMonitorService.monitorViews.get(monitorKey);
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.content_text);
                    if (textView != null) {
                        // Default text, kept by any branch that finds nothing or swallows its
                        // error.
                        String valueText = "未知";
                        int index;
                        // Maps the display key to an index; an unknown key gives -1 and leaves the
                        // default text in place.
                        switch (monitorKey) {
                            case "CPU":
                                index = 0;
                                break;
                            case "FPS":
                                index = 1;
                                break;
                            case "信号":
                                index = 2;
                                break;
                            case "内存":
                                index = 3;
                                break;
                            case "温度":
                                index = 4;
                                break;
                            case "电池":
                                index = 5;
                                break;
                            case "网络":
                                index = 6;
                                break;
                            case "负载":
                                index = 7;
                                break;
                            case "电池电流":
                                index = 8;
                                break;
                            default:
                                index = -1;
                                break;
                        }
                        switch (index) {
                            case 0:
                                try {
                                    StringBuilder cpuFreqText = new StringBuilder();
                                    int coreCount = Runtime.getRuntime().availableProcessors();
                                    // Reads each core's current frequency in kHz and divides it by
                                    // 1000, so a file holding 1800000 gives C0:1800MHz. A core
                                    // whose read returns the default text is left out, and the
                                    // entries are joined with line breaks.
                                    for (int core = 0; core < coreCount; core++) {
                                        String freqText = FloatingMonitorService.readFirstLine("/sys/devices/system/cpu/cpu" + core + "/cpufreq/scaling_cur_freq");
                                        if (!freqText.equals("未知")) {
                                            long cpuFreq = Long.parseLong(freqText.trim()) / 1000;
                                            if (core > 0) {
                                                cpuFreqText.append("\n");
                                            }
                                            cpuFreqText.append("C").append(core).append(":").append(cpuFreq).append("MHz");
                                        }
                                    }
                                    String cpuUsage = FloatingMonitorService.getCpuUsage();
                                    valueText = cpuFreqText.toString() + " " + cpuUsage;
                                } catch (Exception e) {
                                    valueText = "获取失败";
                                }
                                break;
                            case 1:
                                // At most one decimal place, so 59.94 shows as 59.9fps.
                                valueText = new DecimalFormat("#.#").format(floatingMonitorService.fpsValue) + "fps";
                                break;
                            case 2:
                                try {
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    // A result other than PERMISSION_GRANTED means the phone
                                    // permission is not granted. The break leaves the inner switch
                                    // with the permission message.
                                    if (sdkInt >= Build.VERSION_CODES.M && PermissionChecker.checkPhonePermission(floatingMonitorService) != PackageManager.PERMISSION_GRANTED) {
                                        valueText = "需要电话权限";
                                        break;
                                    }
                                    // A null service leaves the default text.
                                    TelephonyManager telephonyManager = (TelephonyManager) floatingMonitorService.getSystemService(Context.TELEPHONY_SERVICE);
                                    if (telephonyManager != null) {
                                        // Below Android P the network type is shown as a
                                        // generation label; from P on, the signal level is shown
                                        // instead.
                                        if (sdkInt < Build.VERSION_CODES.P) {
                                            // Types not listed keep the default text.
                                            switch (telephonyManager.getNetworkType()) {
                                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                                    valueText = "2G";
                                                    break;
                                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                                    valueText = "3G";
                                                    break;
                                                case TelephonyManager.NETWORK_TYPE_LTE:
                                                    valueText = "4G";
                                                    break;
                                                case TelephonyManager.NETWORK_TYPE_NR:
                                                    valueText = "5G";
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            SignalStrength signalStrength = telephonyManager.getSignalStrength();
                                            if (signalStrength != null) {
                                                int level = signalStrength.getLevel();
                                                // The level runs from 0 to 4 and is scaled to a
                                                // percentage with integer math, so level 3 gives
                                                // 75%, followed by the level itself.
                                                valueText = ((level * 100) / 4) + "% (等级" + level + ")";
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception, including a SecurityException from the
                                    // telephony calls, replaces the text.
                                    valueText = "无法获取";
                                }
                                break;
                            case 3:
                                // Treats the first and third lines of /proc/meminfo as total and
                                // available memory in kB and converts both to MB with integer
                                // division. For 8000000 kB total and 3000000 kB available, this
                                // gives 7812 MB total, 2929 MB available, 4883 MB used and 62%.
                                try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"))) {
                                    String totalLine = bufferedReader.readLine();
                                    bufferedReader.readLine();
                                    String availableLine = bufferedReader.readLine();
                                    long totalMb = Long.parseLong(totalLine.split("\\s+")[1]) / 1024;
                                    long usedMb = totalMb - (Long.parseLong(availableLine.split("\\s+")[1]) / 1024);
                                    valueText = ((int) ((usedMb * 100) / totalMb)) + "% (" + usedMb + "MB/" + totalMb + "MB)";
                                } catch (IOException | NumberFormatException e) {
                                    valueText = "未知";
                                }
                                break;
                            case 4:
                                try {
                                    // Tries three sensor files in order and keeps the first one
                                    // whose read is not the default text. Values are in
                                    // millidegrees, so 45300 shows as 45.3°C.
                                    String[] paths = {"/sys/class/thermal/thermal_zone0/temp", "/sys/devices/virtual/thermal/thermal_zone0/temp", "/sys/class/hwmon/hwmon0/temp1_input"};
                                    for (int i = 0; i < 3; i++) {
                                        String tempText = FloatingMonitorService.readFirstLine(paths[i]);
                                        if (!tempText.equals("未知")) {
                                            valueText = new DecimalFormat("#.#").format(Float.parseFloat(tempText.trim()) / 1000.0f) + "°C";
                                            // Leaves only the loop, so the later paths are not
                                            // read.
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    valueText = "未知";
                                }
                                break;
                            case 5:
                                try {
                                    BatteryManager batteryManager = (BatteryManager) floatingMonitorService.getSystemService(Context.BATTERY_SERVICE);
                                    // The capacity is a percentage, for example 87 shows as 87%.
                                    int capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                                    valueText = capacity + "%";
                                } catch (Exception e) {
                                    valueText = "未知";
                                }
                                break;
                            case 6:
                                try {
                                    // Rates come from the difference to the previous sample stored
                                    // on the service: lastRxBytes holds the time of that sample,
                                    // lastCpuTotal its received byte total and lastCpuIdle its
                                    // sent byte total.
                                    long currentTimeMillis = System.currentTimeMillis();
                                    long totalRxBytes = TrafficStats.getTotalRxBytes();
                                    long totalTxBytes = TrafficStats.getTotalTxBytes();
                                    valueText = "等待数据...";
                                    // The first call finds no stored time and shows only the
                                    // waiting text. Example: 2 s after the last sample, with
                                    // 2000000 more bytes received, formatBytes is given 1000000.
                                    if (floatingMonitorService.lastRxBytes > 0) {
                                        double seconds = (currentTimeMillis - floatingMonitorService.lastRxBytes) / 1000.0d;
                                        long rxDelta = totalRxBytes - floatingMonitorService.lastCpuTotal;
                                        long txPerSecond = (long) ((totalTxBytes - floatingMonitorService.lastCpuIdle) / seconds);
                                        valueText = "↓" + FloatingMonitorService.formatBytes((long) (rxDelta / seconds)) + "/s ↑" + FloatingMonitorService.formatBytes(txPerSecond) + "/s";
                                    }
                                    // Stored whether or not a rate was shown, so each call
                                    // measures from the one before it.
                                    floatingMonitorService.lastCpuTotal = totalRxBytes;
                                    floatingMonitorService.lastCpuIdle = totalTxBytes;
                                    floatingMonitorService.lastRxBytes = currentTimeMillis;
                                } catch (Exception e) {
                                    valueText = "未知";
                                }
                                break;
                            case 7:
                                // The first three fields of /proc/loadavg are the 1, 5 and 15
                                // minute load averages, shown with up to two decimals, for example
                                // "1.50 0.87 0.42" becomes "1.5 0.87 0.42".
                                try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/loadavg"))) {
                                    String loadLine = bufferedReader.readLine();
                                    if (loadLine != null && !loadLine.isEmpty()) {
                                        String[] split = loadLine.split("\\s+");
                                        if (split.length >= 3) {
                                            NumberFormat decimalFormat = new DecimalFormat("#.##");
                                            double load1 = Double.parseDouble(split[0]);
                                            double load5 = Double.parseDouble(split[1]);
                                            double load15 = Double.parseDouble(split[2]);
                                            valueText = decimalFormat.format(load1) + " " + decimalFormat.format(load5) + " " + decimalFormat.format(load15);
                                        }
                                    }
                                } catch (IOException | NumberFormatException e) {
                                    // keeps the default text
                                }
                                break;
                            case 8:
                                try {
                                    BatteryManager batteryManager = (BatteryManager) floatingMonitorService.getSystemService(Context.BATTERY_SERVICE);
                                    // The instantaneous current is in microamperes. The sign is
                                    // dropped, so -1234567 shows as 1234.6mA.
                                    int currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                                    float currentMa = Math.abs(currentNow / 1000.0f);
                                    valueText = new DecimalFormat("#.#").format(currentMa) + "mA";
                                } catch (Exception e) {
                                    // keeps the default text
                                }
                                break;
                            default:
                                break;
                        }
                        // The CPU text, which can span several lines, is shown on its own; every
                        // other value gets the key and a colon in front.
                        if ("CPU".equals(monitorKey)) {
                            textView.setText(valueText);
                        } else {
                            textView.setText(monitorKey + ": " + valueText);
                        }
                    }
                }
                ((Handler) this.target).postDelayed(this, 1000L);
                return;
            }
            case 1: {
                // Job 1 opens a listening server socket on port 2233: callback is the
                // ServerCallback, and source is the SelectorUtil whose selector receives the
                // registration.
                ChannelWrapper channelWrapper = null;
                ServerCallback serverCallback = (ServerCallback) this.callback;
                ServerSocketChannel serverSocketChannel = null;
                try {
                    serverSocketChannel = ServerSocketChannel.open();
                    channelWrapper = new ChannelWrapper(serverSocketChannel);
                    // A port that is already in use raises a BindException, an IOException, and
                    // leads to the catch branch.
                    serverSocketChannel.socket().bind(new InetSocketAddress(2233));
                    // A channel must be non-blocking to be registered with a selector.
                    serverSocketChannel.configureBlocking(false);
                    SelectionKey register = serverSocketChannel.register((AbstractSelector) ((SelectorUtil) this.source).selector.selector, 16);//OP_ACCEPT是16
                    // The callback is attached to the key, so it can be read back later with
                    // attachment().
                    register.attach(serverCallback);
                    SelectionHandler selectionHandler = new SelectionHandler(channelWrapper, register);
                    // This step comes after a successful registration, so a failure above adds no
                    // handler to the list.
                    serverCallback.owner.listeners.add(selectionHandler);//加入SelectionHandler
                    return;
                } catch (IOException e) {
                    Log.e("NIO", "wtf", e);
                    // Either object may still be null here when open() itself failed; after
                    // closing, the error is passed to the callback.
                    PatternUtils.closeQuietly(channelWrapper, serverSocketChannel);
                    serverCallback.onError(e);
                    return;
                }
            }
            case 2: {
                // Job 2 copies a native library from the app's assets into its files directory,
                // loads it, and then hands over to the UI thread of the AuthAgent's activity.
                String assetName = AuthAgent.assetName;
                String libFileName = AuthAgent.libFileName;
                ConcurrentHashMap cache = SecureLibExtractor.cache;
                CallbackDispatcher.logInfo("openSDK_LOG.SystemUtils", "-->extractSecureLib, libName: ".concat(assetName));
                Context appContext = ContextHolder.appContext;
                if (appContext == null) {
                    appContext = null;
                }
                if (appContext == null) {
                    CallbackDispatcher.logInfo("openSDK_LOG.SystemUtils", "-->extractSecureLib, global context is null. ");
                } else {
                    // The stored version 5 marks a completed copy: the copy is skipped only when
                    // the file exists and the preferences hold that same version.
                    boolean needCopy = true;
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("secure_lib", 0);
                    File file = new File(appContext.getFilesDir(), libFileName);
                    if (file.exists()) {
                        // A missing key reads as 0, which never equals 5, so the first run always
                        // copies.
                        int oldVersion = sharedPreferences.getInt("version", 0);
                        CallbackDispatcher.logInfo("openSDK_LOG.SystemUtils", "-->extractSecureLib, libVersion: 5 | oldVersion: " + oldVersion);
                        if (5 == oldVersion) {
                            needCopy = false;
                        }
                    } else {
                        File parentFile = file.getParentFile();
                        // mkdirs() returns false when the directory already exists, so this empty
                        // file is created only when the parent had to be made; the copy below
                        // writes the file in either case.
                        if (parentFile != null && parentFile.mkdirs()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (needCopy) {
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            inputStream = appContext.getAssets().open(assetName);
                            // Mode 0 is MODE_PRIVATE, which replaces any earlier content of the
                            // file.
                            fileOutputStream = appContext.openFileOutput(libFileName, 0);
                            SecureLibExtractor.copy(inputStream, fileOutputStream);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            // The version is recorded only after the copy returns without
                            // throwing, so a failed copy is tried again on the next run.
                            edit.putInt("version", 5);
                            // commit() writes synchronously, unlike apply().
                            edit.commit();
                        } catch (Exception e) {
                            CallbackDispatcher.logErrorThrowable("openSDK_LOG.SystemUtils", "-->extractSecureLib, when copy lib execption.", e);
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
                // The static flag skips loading once a load has succeeded, and it is set only
                // after System.load returns.
                if (!JniInterface.isJniOk) {
                    try {
                        Context libContext = ContextHolder.appContext;
                        if (libContext != null) {
                            String libName = AuthAgent.libFileName;
                            if (new File(libContext.getFilesDir().toString() + "/" + libName).exists()) {
                                System.load(libContext.getFilesDir().toString() + "/" + libName);
                                JniInterface.isJniOk = true;
                                CallbackDispatcher.logInfo("openSDK_LOG.JniInterface", "-->load lib success:" + libName);
                            } else {
                                CallbackDispatcher.logInfo("openSDK_LOG.JniInterface", "-->fail, because so is not exists:" + libName);
                            }
                        } else {
                            CallbackDispatcher.logInfo("openSDK_LOG.JniInterface", "-->load lib fail, because context is null:" + AuthAgent.libFileName);
                        }
                    } catch (Throwable t) {
                        // Throwable is caught because a failed native load raises
                        // UnsatisfiedLinkError, which is an Error rather than an Exception.
                        CallbackDispatcher.logErrorThrowable("openSDK_LOG.JniInterface", "-->load lib error:" + AuthAgent.libFileName, t);
                    }
                }
                // The activity is held through a Reference and may already be gone; in that case
                // nothing is posted.
                Reference activityRef = ((AuthAgent) this.source).activityRef;
                if (activityRef != null) {
                    Activity activity = (Activity) activityRef.get();
                    if (activity != null) {
                        // Posts a follow-up built from this task to the activity's UI thread.
                        activity.runOnUiThread(new DispatchRunnable(6, this, activity, false));
                    }
                }
                return;
            }
            case 3: {
                // Job 3 runs a ThenCallback on the Task in source and reports to the listener in
                // callback: success completes with null, a CancellationException cancels, and any
                // other exception fails the listener.
                CompletionListener completionListener = (CompletionListener) this.callback;
                try {
                    ((ThenCallback) this.target).then((Task) this.source);
                    completionListener.complete(null);
                } catch (CancellationException e) {
                    completionListener.cancel();
                } catch (Exception e) {
                    completionListener.fail(e);
                }
                return;
            }
            case 4: {
                CompletionListener completionListener2 = (CompletionListener) this.callback;
                try {
                    // Job 4 runs a ThenFunction that may return a follow-up Task. A null result
                    // completes the listener at once. Otherwise this task is wrapped in a
                    // ThenCallback and added as a continuation of the returned task, and the
                    // listener is not signalled here.
                    Task then = (Task) ((ThenFunction) this.target).then((Task) this.source);
                    if (then == null) {
                        completionListener2.complete((null));
                    } else {
                        then.continueWith(new ThenCallback(this));
                    }
                } catch (CancellationException e) {
                    completionListener2.cancel();
                } catch (Exception e) {
                    completionListener2.fail(e);
                }
                return;
            }
            case 5: {
                // Job 5 calls the ValueCallable on the current thread and posts the result to the
                // Handler in target. An exception from call() is swallowed and null is posted
                // instead, so a post happens either way.
                Object result;
                try {
                    result = ((ValueCallable) this.callback).call();
                } catch (Exception e) {
                    result = null;
                }
                ((Handler) this.target).post(new DispatchRunnable(27, (Consumer2) this.source, result));
                return;
            }
            case 6: {
                StoredItem storedItem = (StoredItem) this.target;
                DownloadListener2 downloadListener2 = (DownloadListener2) this.callback;
                // 10 is THREAD_PRIORITY_BACKGROUND, which lowers this thread's priority for the
                // download.
                Process.setThreadPriority(10);
                try {
                    download();
                    return;
                } catch (AppException e) {
                    // Every failure from download(), whether already an AppException or wrapped
                    // into one here, goes to the listener together with the item from target and
                    // does not propagate out of run().
                    downloadListener2.onFailure(storedItem, e);
                    return;
                } catch (Exception e) {
                    downloadListener2.onFailure(storedItem, new AppException(e));
                    return;
                }
            }
            default: {
                // The default job steps a fling: target is the scrolled AppBarLayout view,
                // callback is its CoordinatorLayout, and source is the holder of the OverScroller.
                View view = (View) this.target;
                if (view != null) {
                    ScrollBehaviorHolder scrollBehaviorHolder = (ScrollBehaviorHolder) this.source;
                    OverScroller overScroller = scrollBehaviorHolder.scroller;
                    // A null view or scroller ends the loop without calling the finish method.
                    if (overScroller != null) {
                        // computeScrollOffset() advances the scroller and returns true while it is
                        // still moving. Each such frame applies the new Y offset and posts this
                        // task again for the next animation frame, and the last step calls
                        // onFlingFinished instead.
                        if (overScroller.computeScrollOffset()) {
                            scrollBehaviorHolder.applyOffset((CoordinatorLayout) this.callback, view, scrollBehaviorHolder.scroller.getCurrY());
                            view.postOnAnimation(this);
                        } else {
                            scrollBehaviorHolder.onFlingFinished((CoordinatorLayout) this.callback, (AppBarLayout) view);
                        }
                    }
                }
                return;
            }
        }
    }
}
