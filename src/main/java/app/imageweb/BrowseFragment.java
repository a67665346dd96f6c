/*
 * Hosts a web page in a fragment with a WebView, handling its file uploads and image saving.
 * onCreateView inflates the layout, checks that each required child view exists, configures the
 * WebView, gives its long-click, download, page and chrome events to helper objects built with
 * this fragment, and then loads the URL kept in the arguments. openFileChooser opens a chooser
 * that can include a camera capture and records the photo path in cameraImagePath;
 * onActivityResult answers the pending filePathCallback from the result and clears both fields.
 * saveImage decodes Base64 image data and writes it to the gallery once the needed storage or
 * media permission is granted, and onRequestPermissionsResult retries with pendingImageUrl after a
 * grant.
 */
package app.imageweb;

import android.app.Activity;
import search.SearchCallback;
import app.browse.BrowseWebViewClient;
import click.ClickHandler;

import app.ui3.DialogManager;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import app.image.BitmapUtils;

import app.text.UrlBuilder;

import app.dialog.DialogActionCallback;

import app.dispatch4.ListenerDispatcher;

import app.adapter2.WheelLongClickListener;

import app.browse.BrowseDownloadListener;

import web.dialog.DialogChromeClient;

import app.download2.DownloadSession;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class BrowseFragment extends Fragment {

    /**
     * The page loaded when the view is created. The arguments keep it, so a page that the framework
     * rebuilds after a restore reads it back when its view is created.
     */
    public String url;
    /**
     * Set in onAttach from the host activity; onAttach throws if the host does not implement
     * SearchCallback.
     */
    public SearchCallback listener;
    public WebView webView;
    public boolean loaded = false;
    // Set by a failed main-frame load so onPageFinished keeps the error view; cleared on page start.
    public boolean loadFailed;

    /**
     * After a grant for request code 103 or 104, onRequestPermissionsResult passes this value to
     * saveImage, which decodes it as Base64 image data, and then clears it.
     */
    public String pendingImageUrl; // 用于保存待保存的图片URL
    /**
     * Registered in onAttach, before the fragment starts, which the Activity Result API requires
     * of every registration.
     */
    public androidx.activity.result.ActivityResultLauncher fileChooserLauncher;
    /**
     * The WebView's pending file-chooser answer; openFileChooser on failure and onActivityResult
     * each deliver it once and then set it to null, so the page is neither left waiting nor
     * answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * The temp photo's absolute path with a "file:" prefix; onActivityResult uses it when the
     * result has no data URI and deletes the file if it is still empty.
     */
    public String cameraImagePath;
    /**
     * Set in onCreateView and set to null in onDestroyView, so it does not outlive the view it
     * wraps.
     */
    public DownloadSession binding;

    /**
     * The framework recreates fragments through this constructor, and onCreateView then reads the
     * page from the arguments.
     */
    public BrowseFragment() {
    }

    public BrowseFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(2131558834, container, false);
        // requireArguments throws if the fragment was created without arguments.
        url = requireArguments().getString("url");

        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131362253;
        // Before each lookup missingId is set to the id about to be checked, so when any lookup
        // returns null control falls through to the end with missingId naming exactly that view.
        Button button = (Button) views.ViewFinder.findChildViewById(view, 2131362253);
        if (button != null) {
            missingId = 2131363024;
            if ((ImageView) views.ViewFinder.findChildViewById(view, 2131363024) != null) {
                missingId = 2131363281;
                ConstraintLayout layout = (ConstraintLayout) views.ViewFinder.findChildViewById(view, 2131363281);
                if (layout != null) {
                    missingId = 2131363709;
                    ProgressBar progressBar = (ProgressBar) views.ViewFinder.findChildViewById(view, 2131363709);
                    if (progressBar != null) {
                        missingId = 2131364347;
                        if ((TextView) views.ViewFinder.findChildViewById(view, 2131364347) != null) {
                            missingId = 2131364884;
                            WebView foundWebView = (WebView) views.ViewFinder.findChildViewById(view, 2131364884);
                            if (foundWebView != null) {
                                // Reached only when all six views are found; the two views checked
                                // only for presence are not kept.
                                binding = new DownloadSession((ConstraintLayout) view, button, layout, progressBar, foundWebView);

                                // WebView
                                webView = foundWebView;
                                // JavaScript and DOM storage let scripted pages run, wide viewport
                                // with overview mode fits desktop-width pages to the screen, and
                                // zoom is pinch-only because the on-screen controls are hidden.
                                WebSettings settings = foundWebView.getSettings();
                                settings.setJavaScriptEnabled(true);
                                settings.setDomStorageEnabled(true);
                                settings.setUseWideViewPort(true);
                                settings.setLoadWithOverviewMode(true);
                                settings.setSupportZoom(true);
                                settings.setBuiltInZoomControls(true);
                                settings.setDisplayZoomControls(false);
                                settings.setAllowFileAccess(true);
                                // Compatibility mode lets a secure page load some insecure
                                // subresources, such as images, instead of blocking all of them.
                                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                settings.getUserAgentString();
                                // For URLs containing this host string a desktop browser user
                                // agent is set; loadUrl repeats the check because it can later
                                // load a different page.
                                if (url.contains("st.so.com")) {
                                    settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.69 Safari/537.36");
                                }
                                // 启用长按事件
                                webView.setOnLongClickListener(new WheelLongClickListener(this, 4));

                                // 启用下载事件
                                webView.setDownloadListener(new BrowseDownloadListener(this, 1));

                                webView.setWebViewClient(new BrowseWebViewClient(this, 1));

                                webView.setWebChromeClient(new DialogChromeClient(this, 3));

                                ((Button) binding.state).setOnClickListener(new ClickHandler(this, 0));
                                // 加载网页
                                loadUrl(url);

                                return (ConstraintLayout) binding.owner;
                            }
                        }
                    }
                }
            }
        }
        // For example, if only the WebView lookup fails, missingId holds the WebView's id and the
        // message ends with that id's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Ignored until onCreateView has assigned webView; the url field is updated only when the load
     * actually happens.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            this.url = url;
            if (url.contains("st.so.com")) {
                webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.69 Safari/537.36");
            }
            webView.loadUrl(url);
        }
    }

    /**
     * Creates an empty .jpg in the public Pictures directory to receive the camera's output;
     * createTempFile adds random characters after the prefix, so two calls in the same second
     * still get distinct names. On IOException it returns null and openFileChooser drops the
     * camera option.
     */
    private File createImageFile() {
        try {
            // 创建一个基于时间戳的唯一文件名
            String timeStamp = UrlBuilder.formatDate(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
            String imageFileName = UrlBuilder.concat("JPEG_", timeStamp, "_");
            // 获取Pictures目录
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File imageFile = File.createTempFile(
                    imageFileName,
                    ".jpg",
                    storageDir
            );

            // 保存文件路径供后续使用
            cameraImagePath = "file:" + imageFile.getAbsolutePath();
            return imageFile;
        } catch (IOException e) {
            Log.e("WebView", "无法创建图片文件", e);
            return null;
        }
    }

    public void openFileChooser() {
        // 创建选项列表
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is offered only if some app handles image capture and the output file was
        // created; otherwise cameraIntent becomes null and the chooser lists file sources only.
        if (cameraIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            File imageFile = createImageFile();
            Uri imageUri = null;
            if (imageFile != null) {
                // 使用FileProvider获取URI
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 a file URI passed to another app throws FileUriExposedException,
                    // so a content URI is issued instead; the authority must match a provider
                    // declared for this app.
                    imageUri = FileProvider.getUriForFile(
                            requireContext(),
                            "com.elderex.toolbox.fileProvider",
                            imageFile);
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                cameraIntent = null;
            }

        } else {
            cameraIntent = null;
        }

        // 创建数据选择Intent
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("*/*"); // 允许所有类型文件

        // 合并Intent
        Intent finalIntent = new Intent(Intent.ACTION_CHOOSER);
        finalIntent.putExtra(Intent.EXTRA_INTENT, contentIntent);
        finalIntent.putExtra(Intent.EXTRA_TITLE, "选择文件");

        if (cameraIntent != null) {
            finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        } else {
            finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{});
        }

        try {
            // Request code 1001 is the one onActivityResult matches to answer filePathCallback.
            startActivityForResult(finalIntent, 1001);
        } catch (ActivityNotFoundException e) {
            // With no activity to handle the chooser, the callback is answered with null at once,
            // which the WebView takes as a cancel.
            AppUtils.showFadingToast(requireContext(), "无法打开文件选择器，请检查系统设置");
            // 清除回调，避免WebView一直等待
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * On API 33 and up it checks READ_MEDIA_IMAGES, on API 29 and below WRITE_EXTERNAL_STORAGE,
     * and on API 30 to 32 nothing; a failed check shows a confirmation dialog whose callback gets
     * this fragment and the data, and returns without saving. Otherwise the data is decoded and
     * saved, and each outcome is reported by a toast.
     */
    public void saveImage(String base64Data) {
        // 检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+使用新的媒体权限
            if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                DialogManager.showConfirmDialog(
                        requireContext(),
                        "权限请求",
                        "保存图片需要媒体权限，应用将请求访问您的图片。\n\n授予权限后，图片将被保存到您的相册中。",
                        "允许",
                        "取消",
                        "",
                        new SaveImageRunnable(this, base64Data)
                );
                return;
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Android 10及以下使用旧的存储权限
            if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                DialogManager.showConfirmDialog(
                        requireContext(),
                        "权限请求",
                        "保存图片需要存储权限，应用将请求访问您的存储空间。\n\n授予权限后，图片将被保存到您的相册中。",
                        "允许",
                        "取消",
                        "",
                        new DownloadJumpCallback(this, base64Data)
                );
                return;
            }
        }

        // Any exception from decoding or saving is caught and its message shown in a toast, so a
        // bad payload never reaches the caller.
        try {
            // 从Base64解码图片
            Bitmap bitmap = BitmapUtils.decodeBase64(base64Data);

            // Null means the Base64 data could not be decoded; otherwise the file is named from
            // the current millisecond, so 1234 gives img_1234.png.
            if (bitmap != null) {
                // 生成唯一文件名
                String fileName = "img_" + System.currentTimeMillis() + ".png";
                // 保存到相册
                boolean success = BitmapUtils.saveImageToGallery(requireContext(), bitmap, fileName);
                if (success) {
                    AppUtils.showFadingToast(requireContext(), "图片已保存到相册");
                } else {
                    AppUtils.showFadingToast(requireContext(), "图片保存失败");
                }
            } else {
                AppUtils.showFadingToast(requireContext(), "无法解析图片数据");
            }
        } catch (Exception e) {
            AppUtils.showFadingToast(requireContext(), "保存图片出错: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the chooser request from openFileChooser is handled here; every other code goes to
        // the superclass.
        if (requestCode == 1001) {
            // Nothing to answer when the callback was already cleared.
            if (filePathCallback == null) {
                return; // 防止空指针异常
            }

            Uri[] results = null;

            // On cancel, results stays null.
            if (resultCode == Activity.RESULT_OK) {
                // 处理返回结果
                if (data != null) {
                    // A single pick arrives as the data string and gives a one-element array; a
                    // multi-select arrives with no data string and ClipData, giving one URI per
                    // item, so three picked files give an array of three.
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (data.getClipData() != null) {
                        // 多选情况
                        ClipData clipData = data.getClipData();
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                }

                // A camera capture writes to the EXTRA_OUTPUT file and usually returns no data
                // URI, so the stored camera path becomes the result.
                if (results == null && cameraImagePath != null) {
                    // 处理相机拍照的结果
                    try {
                        results = new Uri[]{Uri.parse(cameraImagePath)};
                    } catch (Exception e) {
                        Log.e("WebView", "处理相机照片失败", e);
                        results = null;
                    }
                }
            }

            // 将结果传回WebView
            try {
                // Exceptions from the callback are only logged, and the finally block clears the
                // state either way so the next chooser starts fresh.
                filePathCallback.onReceiveValue(results);
            } catch (Exception e) {
                Log.e("WebView", "处理文件回调失败", e);
            } finally {
                // 清理资源
                if (cameraImagePath != null) {
                    // The temp file exists from before the chooser opened, so if the camera was
                    // not used it is still zero bytes and is deleted; a captured photo is kept.
                    File cameraFile = new File(Uri.parse(cameraImagePath).getPath());
                    if (cameraFile.length() == 0) {
                        cameraFile.delete();
                    }
                }
                filePathCallback = null;
                cameraImagePath = null;
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean handleBackPress() {
        // Back goes through the page history first; false tells the caller to handle back itself.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        // The ClassCastException is rethrown with the host's description so a wrong host fails at
        // attach time, before any view is built.
        super.onAttach(context);
        try {
            // The host activity must be a SearchCallback. Otherwise the cast fails and is
            // rethrown with a descriptive message.
            listener = (SearchCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ImageWebViewListener");
        }

        // 在这里注册回调
        fileChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ListenerDispatcher(this, 29)
        );
    }

    @Override
    public void onDestroyView() {
        // stopLoading ends any load in progress before the WebView is destroyed.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 处理不同请求码的权限请求结果
        if (requestCode == 103 || requestCode == 104) {
            // On a grant the stored data goes to saveImage, which checks the permission again
            // before decoding.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予
                if (pendingImageUrl != null) {
                    saveImage(pendingImageUrl);
                    pendingImageUrl = null;
                }
            } else {
                // 权限被拒绝
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 检查是否应该显示权限说明
                    boolean shouldShowRationale = false;

                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, so the negated value is true then and the dialog
                    // offering the settings page is shown; otherwise a toast explains the denial.
                    if (requestCode == 103) { // 存储权限
                        shouldShowRationale = !shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else if (requestCode == 104) { // 媒体权限
                        shouldShowRationale = !shouldShowRequestPermissionRationale(android.Manifest.permission.READ_MEDIA_IMAGES);
                    }

                    if (shouldShowRationale) {
                        // 用户选择了"不再询问"，引导用户去设置页面
                        DialogManager.getInstance().showAlertOnMainThread(new DialogActionCallback(this, 9),
                                requireContext(), "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启相应权限。", "去设置", "取消", "", true);
                    } else {
                        // 普通拒绝，显示提示
                        AppUtils.showFadingToast(requireContext(), "未授予存储权限，无法保存图片");
                    }
                }
            }
        }
    }
}
