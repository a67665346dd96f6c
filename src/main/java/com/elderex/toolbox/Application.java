package com.elderex.toolbox;

import app.dialog.DialogClickListener;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.arialyy.aria.core.Aria;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import dalvik.system.DexFile;

import app.cache2.DialogConfig;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

import http.HttpClient;

import me.weishu.reflection.BootstrapClass;

import org.litepal.LitePal;
import org.litepal.exceptions.GlobalException;

import app.callback4.MultiCallback;

public class Application extends android.app.Application {
    public static Context context;
    @Override
    public final void onCreate() {
        // context is set before anything else runs so getAppContext() works for the initializers
        // below; until then it throws.
        super.onCreate();

        context = getApplicationContext();

        // The hidden-API step runs before the library initializers that follow it.
        fix();

        //MMKV
        MMKV.initialize(this);

        // LitePal初始化
        LitePal.initialize(this);

        // 共享HttpClient实例初始化
        if (HttpClient.instance == null) {
            HttpClient client = new HttpClient(4);
            client.context = getApplicationContext();
            HttpClient.instance = client;
        }

        // Aria初始化
        Aria.init(this);

        //友盟初始化
        initUM();
    }


    /**
     * Throws GlobalException instead of returning null when called before onCreate has stored the
     * context.
     */
    public static Context getAppContext() {
        if (context == null) {
            throw new GlobalException("Application context is null. Maybe you neither configured your application name with \"org.litepal.LitePalApplication\" in your AndroidManifest.xml, nor called LitePal.initialize(Context) method.");
        }
        return context;
    }

    // Android 9 及以上先尝试豁免隐藏API限制，失败时从内置dex加载BootstrapClass再试
    private void fix(){

        // 28 is Android 9. Below that this whole method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The embedded dex path is tried only when the bundled BootstrapClass.exemptAll()
            // reports failure.
            if (!BootstrapClass.exemptAll()) {
                String s = "ZGV4CjAzNQCl4EprGS2pXI/v3OwlBrlfRnX5rmkKVdN0CwAAcAAAAHhWNBIAAAAAAAAAAMgKAABEAAAAcAAAABMAAACAAQAACwAAAMwBAAAMAAAAUAIAAA8AAACwAgAAAwAAACgDAADsBwAAiAMAABYGAAAYBgAAHQYAACcGAAAvBgAAPwYAAEsGAABbBgAAcAYAAIIGAACJBgAAkQYAAJQGAACYBgAAnAYAAKIGAAClBgAAqgYAAMUGAADrBgAABwcAABsHAAAuBwAARAcAAFgHAABsBwAAgAcAAJcHAACzBwAA2wcAAAIIAAAlCAAAMQgAAEIIAABLCAAAUAgAAFMIAABhCAAAbwgAAHMIAAB2CAAAeggAAI4IAACjCAAAuAgAAMEIAADaCAAA3QgAAOUIAADwCAAA+QgAAAoJAAAeCQAAMQkAAD0JAABFCQAAUgkAAGwJAAB0CQAAfQkAAJgJAAChCQAArQkAAMUJAADXCQAA3QkAAOUJAADzCQAACwAAABEAAAASAAAAEwAAABQAAAAVAAAAFwAAABgAAAAZAAAAGgAAABsAAAAcAAAAHQAAAB4AAAAjAAAAJwAAACkAAAAqAAAAKwAAAAwAAAAAAAAA3AUAAA0AAAAAAAAA5AUAAA4AAAAAAAAA7AUAAA8AAAACAAAAAAAAABAAAAAGAAAA+AUAABAAAAAKAAAAAAYAACMAAAAOAAAAAAAAACYAAAAOAAAACAYAACcAAAAPAAAAAAAAACgAAAAPAAAACAYAACgAAAAPAAAAEAYAAAIAAAA/AAAAAwAAACEAAAALAAcABAAAAAsABwAFAAAACwAPAAkAAAALAAcACgAAAAsAAAAkAAAACwAHACUAAAAMAAcAIgAAAAwABgA9AAAADAAKAD4AAAANAAcAIgAAAAEAAwAzAAAABAACAC4AAAAFAAUANAAAAAYABgADAAAACAAHADcAAAAKAAQANgAAAAsABgADAAAADAAGAAIAAAAMAAYAAwAAAAwACQAvAAAADAAKAC8AAAAMAAgAMAAAAA0ABgADAAAADQABAEEAAAANAAAAQgAAAAsAAAARAAAABgAAAAAAAAAIAAAAAAAAAHgKAABmCgAADAAAABEAAAAGAAAAAAAAAAcAAAAAAAAAjgoAAHIKAAANAAAAAQAAAAYAAAAAAAAAIAAAAAAAAACxCgAAdQoAAAEAAQABAAAAAwoAAAQAAABwEAMAAAAOAAoAAAADAAEACAoAAHsAAABgBQEAEwYcADRlbQAcBQUAGgYxABIXI3cQABIIHAkHAE0JBwhuMAIAZQcMARwFBQAaBjQAEicjdxAAEggcCQcATQkHCBIYHAkQAE0JBwhuMAIAZQcMAhIFEhYjZhEAEgcaCC0ATQgGB24wBQBRBgwEHwQFABIlI1URABIGGgc1AE0HBQYSFhIHTQcFBm4wBQBCBQwDHwMKABIlI1URABIGGgc+AE0HBQYSFhIXI3cQABIIHAkSAE0JBwhNBwUGbjAFAEIFDAUfBQoAaQUKABIFEgYjZhEAbjAFAFMGDAVpBQkADgANABoFBgAaBjsAcTABAGUAKPcAAAYAAABrAAEAAQEJcgEAAQABAAAANwoAAAQAAABwEAMAAAAOAAMAAQABAAAAPAoAAAsAAAASECMAEgASAU0CAAFxEAoAAAAKAA8AAAAIAAEAAwABAEIKAAAdAAAAEhESAmIDCQA4AwYAYgMKADkDBAABIQ8BYgMKAGIECQASFSNVEQASBk0HBQZuMAUAQwUo8g0AASEo7wAADAAAAA0AAQABAQkaAwAAAAEAAABSCgAADQAAABIQIwASABIBGgIPAE0CAAFxEAoAAAAKAA8AAAABAAEAAQAAAFcKAAAEAAAAcBADAAAADgAEAAEAAQAAAFwKAAAeAAAAEgBgAQEAEwIcADUhAwAPAHEACwAAAAoBOQH7/xoAMgBxEAQAAABuEAAAAwAMAFIAAABxEA4AAAAKACjqAQAAAAAAAAABAAAAAQAAAAMAAAAHAAcACQAAAAIAAAAGABEAAgAAAAcAEAABAAAABwAAAAEAAAASAAAAAzEuMAAIPGNsaW5pdD4ABjxpbml0PgAOQVBQTElDQVRJT05fSUQACkJVSUxEX1RZUEUADkJvb3RzdHJhcENsYXNzABNCb290c3RyYXBDbGFzcy5qYXZhABBCdWlsZENvbmZpZy5qYXZhAAVERUJVRwAGRkxBVk9SAAFJAAJJSQACSUwABElMTEwAAUwAA0xMTAAZTGFuZHJvaWQvY29udGVudC9Db250ZXh0OwAkTGFuZHJvaWQvY29udGVudC9wbS9BcHBsaWNhdGlvbkluZm87ABpMYW5kcm9pZC9vcy9CdWlsZCRWRVJTSU9OOwASTGFuZHJvaWQvdXRpbC9Mb2c7ABFMamF2YS9sYW5nL0NsYXNzOwAUTGphdmEvbGFuZy9DbGFzczwqPjsAEkxqYXZhL2xhbmcvT2JqZWN0OwASTGphdmEvbGFuZy9TdHJpbmc7ABJMamF2YS9sYW5nL1N5c3RlbTsAFUxqYXZhL2xhbmcvVGhyb3dhYmxlOwAaTGphdmEvbGFuZy9yZWZsZWN0L01ldGhvZDsAJkxtZS93ZWlzaHUvZnJlZXJlZmxlY3Rpb24vQnVpbGRDb25maWc7ACVMbWUvd2Vpc2h1L3JlZmxlY3Rpb24vQm9vdHN0cmFwQ2xhc3M7ACFMbWUvd2Vpc2h1L3JlZmxlY3Rpb24vUmVmbGVjdGlvbjsAClJlZmxlY3Rpb24AD1JlZmxlY3Rpb24uamF2YQAHU0RLX0lOVAADVEFHAAFWAAxWRVJTSU9OX0NPREUADFZFUlNJT05fTkFNRQACVkwAAVoAAlpMABJbTGphdmEvbGFuZy9DbGFzczsAE1tMamF2YS9sYW5nL09iamVjdDsAE1tMamF2YS9sYW5nL1N0cmluZzsAB2NvbnRleHQAF2RhbHZpay5zeXN0ZW0uVk1SdW50aW1lAAFlAAZleGVtcHQACWV4ZW1wdEFsbAAHZm9yTmFtZQAPZnJlZS1yZWZsZWN0aW9uABJnZXRBcHBsaWNhdGlvbkluZm8AEWdldERlY2xhcmVkTWV0aG9kAApnZXRSdW50aW1lAAZpbnZva2UAC2xvYWRMaWJyYXJ5ABhtZS53ZWlzaHUuZnJlZXJlZmxlY3Rpb24ABm1ldGhvZAAHbWV0aG9kcwAZcmVmbGVjdCBib290c3RyYXAgZmFpbGVkOgAHcmVsZWFzZQAKc1ZtUnVudGltZQAWc2V0SGlkZGVuQXBpRXhlbXB0aW9ucwAQdGFyZ2V0U2RrVmVyc2lvbgAEdGhpcwAGdW5zZWFsAAx1bnNlYWxOYXRpdmUADnZtUnVudGltZUNsYXNzAAYABw4AFgAHDmr/AwEyCwEVEAMCNQvwBAREBhcBEg8DAzYLARsPqQUCBQMFBBkeAwAvCgAOAAcOACwBOgcOADYBOwcsnRriAQEDAC8KHgBIAAcOAA0ABw4AEwEtBx1yGWtaAAYXOBc8HxcABAEXAQEXBgEXHwYAAQACGQEZARkBGQEZARkGgYAEiAcDAAUACBoBCgEKB4iABKAHAYGABLQJAQnMCQGJAfQJAQnMCgEAAwALGgyBgAT4CgEJkAsBigIAAAAADgAAAAAAAAABAAAAAAAAAAEAAABEAAAAcAAAAAIAAAATAAAAgAEAAAMAAAALAAAAzAEAAAQAAAAMAAAAUAIAAAUAAAAPAAAAsAIAAAYAAAADAAAAKAMAAAEgAAAIAAAAiAMAAAEQAAAHAAAA3AUAAAIgAABEAAAAFgYAAAMgAAAIAAAAAwoAAAUgAAADAAAAZgoAAAAgAAADAAAAeAoAAAAQAAABAAAAyAoAAA==";
                byte[] dex = Base64.decode(s, Base64.NO_WRAP);
                File codeCacheDir = getCodeCacheDir();
                // Without a code cache directory the fallback is skipped and the failure stays
                // silent.
                if (codeCacheDir != null) {
                    // The timestamp in the name keeps a new file from reusing a leftover one.
                    File targetFile = new File(codeCacheDir, System.currentTimeMillis() + ".dex");
                    DexFile dexFile = null;
                    try {
                        try (FileOutputStream fos = new FileOutputStream(targetFile)) {
                            fos.write(dex);
                        }
                        try {
                            // Recent Android versions refuse to load dynamically written dex files
                            // that are still writable. A failure here is ignored and loading is
                            // still attempted.
                            targetFile.setReadOnly();
                        } catch (Throwable ignore) {
                        }
                        dexFile = new DexFile(targetFile);
                        Class<?> clazz = dexFile
                                .loadClass("me.weishu.reflection.BootstrapClass", null);
                        // exemptAll is static, so it is invoked with a null receiver.
                        Method method = clazz.getDeclaredMethod("exemptAll");
                        Object result = method.invoke(null);
                        ((Boolean) result).getClass();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        if (dexFile != null) {
                            try {
                                dexFile.close();
                            } catch (Throwable ignore) {
                            }
                        }
                        // The file is deleted whether or not loading worked, so nothing
                        // accumulates in the code cache across launches.
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                    }
                }
            }
        }
    }

    public void initUM(){

        // Both 0 and -1 leave analytics and the X5 web core uninitialized. Any other stored value counts
        // as consent.
        int PolicyStatus = MMKV.defaultMMKV().decodeInt("policy", 0);
        if(PolicyStatus != 0&&PolicyStatus!=-1) {

            MultiCallback.install(new DialogClickListener(this,4));
            // preInit is called before init with the same key and channel.
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "正式版");

            //友盟统计 组件初始化
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                    , "正式版", UMConfigure.DEVICE_TYPE_PHONE, "");
            //统计模拟页面
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            //设置友盟用户隐私协议授权
            UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);

            // The settings map and the download flag are applied before initX5Environment, so
            // init runs with them already in place.
            HashMap map = new HashMap<>();
            Boolean value = Boolean.TRUE;
            map.put("use_speedy_classloader", value);
            map.put("use_dexloader_service", value);
            QbSdk.initTbsSettings(map);
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.initX5Environment(this, new DialogConfig(12));
        }
    }
}
