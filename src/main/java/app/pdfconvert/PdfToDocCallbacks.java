/*
 * Receives the two file-selection results for PdfToDocActivity and its toolbar menu clicks. Mode 0
 * handles a Uri from the document picker, and the other mode handles an ActivityResult carrying a
 * selected_files list. Both paths run the same gate of login, session expiry, a .pdf name and a 50
 * MB size limit. They then store the chosen source on the activity, clear the other source and
 * call startConversion, whose upload PdfConvertTask reads from those fields. Load failures in
 * either path go to ErrorReporter with a prefix.
 */
package app.pdfconvert;

import android.app.Activity;
import app.cache2.DialogConfig;
import app.cache2.ReportManager;
import app.dispatch2.TaskDispatcher;
import app.report.ErrorReporter;
import app.checks.Preconditions;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.UserSession;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.pdf.PdfToDocActivity;
import com.elderex.toolbox.user.fastLoginActivity;

import java.io.File;
import java.io.InputStream;
import java.util.List;


public final class PdfToDocCallbacks implements androidx.activity.result.ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final int mode;
    public final PdfToDocActivity activity;

    public PdfToDocCallbacks(PdfToDocActivity pdfToDocActivity, int mode) {
        this.mode = mode;
        this.activity = pdfToDocActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        // 0: result of the document picker, other: result of the file browser
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) result;
                PdfToDocActivity pdfToDocActivity = this.activity;
                // A null result ends here with no message.
                if (uri == null) {
                    return;
                }
                try {
                    // Login and expiry are checked before any file access, so a signed-out user is
                    // sent to fastLoginActivity without the file being opened.
                    if (!UserSession.isLoggedIn()) {
                        pdfToDocActivity.startActivity(new Intent(pdfToDocActivity.self, fastLoginActivity.class));
                        return;
                    }
                    // An expiry time equal to the current time already counts as expired.
                    if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                        Preconditions.handleExpired(pdfToDocActivity.self);
                        return;
                    }
                    String fileName = null;
                    try {
                        TaskDispatcher fileMapInfo = new TaskDispatcher(4, false);
                        fileMapInfo.second = pdfToDocActivity;
                        fileMapInfo.first = uri;
                        fileName = fileMapInfo.queryDisplayName();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The check uses the display name and ignores case, so "Report.PDF" passes,
                    // while a missing name is rejected as a wrong format.
                    if (!(fileName != null ? fileName.toLowerCase().endsWith(".pdf") : false)) {
                        DialogManager.showAlertOnMainThread(new ReportManager(15), pdfToDocActivity, "文件格式错误", "只支持PDF格式的文件", "确定", "", "", true);
                        return;
                    }
                    InputStream openInputStream = pdfToDocActivity.getContentResolver().openInputStream(uri);
                    if (openInputStream != null) {
                        // The bytes are counted until the end or just past the limit. If the
                        // stream is null, the size check is skipped.
                        long available = 0;
                        byte[] buffer = new byte[8192];
                        int read;
                        // 52428800 is 50 × 1024 × 1024. The loop stops once the count passes that
                        // limit, so at most the limit plus one 8192-byte buffer is read; a 200 MB
                        // file costs about 50 MB of reading, not 200.
                        while (available <= 52428800L && (read = openInputStream.read(buffer)) != -1) {
                            available += read;
                        }
                        openInputStream.close();
                        // A file of exactly 52428800 bytes is accepted; only larger ones are
                        // refused.
                        if (available > 52428800) {
                            AppUtils.showFadingToast(pdfToDocActivity.self, "PDF文件不能超过50MB");
                            return;
                        }
                    }
                    // Setting fileUri and clearing selectedFile makes PdfConvertTask read from the
                    // content Uri.
                    pdfToDocActivity.fileUri = uri;
                    pdfToDocActivity.selectedFile = null;
                    System.out.println("选择的PDF文件: " + fileName);
                    System.out.println("文件URI: " + uri.toString());
                    pdfToDocActivity.startConversion();
                    return;
                } catch (Exception ex) {
                    // Stream and lookup errors are shown to the user through ErrorReporter rather
                    // than propagated.
                    ex.printStackTrace();
                    ErrorReporter.report(ex, new StringBuilder("PDF文件加载失败: "), pdfToDocActivity.self);
                    return;
                }
            default:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
                PdfToDocActivity pdfToDocActivity2 = this.activity;
                // Only an OK result with data and a non-empty selected_files list continues, and
                // only its first file is used even if more are returned.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        List list = (List) intent.getSerializableExtra("selected_files");
                        if (list != null && !list.isEmpty()) {
                            File file = (File) list.get(0);
                            // A file that no longer exists is ignored silently, even before the
                            // login checks.
                            if (!file.exists()) {
                                return;
                            }
                            try {
                                if (!UserSession.isLoggedIn()) {
                                    pdfToDocActivity2.startActivity(new Intent(pdfToDocActivity2.self, fastLoginActivity.class));
                                    return;
                                }
                                if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                                    Preconditions.handleExpired(pdfToDocActivity2.self);
                                    return;
                                }
                                String name = file.getName();
                                if (name != null ? name.toLowerCase().endsWith(".pdf") : false) {
                                    // Here the size comes from File.length without reading the
                                    // file; the same 50 MB limit applies.
                                    if (file.length() > 52428800L) {
                                        AppUtils.showFadingToast(pdfToDocActivity2.self, "PDF文件不能超过50MB");
                                        return;
                                    }
                                    // Mirrors the Uri path: selectedFile is set and fileUri
                                    // cleared, so PdfConvertTask reads from disk.
                                    pdfToDocActivity2.selectedFile = file;
                                    pdfToDocActivity2.fileUri = null;
                                    System.out.println("选择的PDF文件: " + file.getName());
                                    System.out.println("文件路径: " + file.getAbsolutePath());
                                    pdfToDocActivity2.startConversion();
                                    return;
                                }
                                // Names without a .pdf ending, in any letter case, get this alert.
                                DialogManager.showAlertOnMainThread(new DialogConfig(15), pdfToDocActivity2, "文件格式错误", "只支持PDF格式的文件", "确定", "", "", true);
                                return;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ErrorReporter.report(ex, new StringBuilder("PDF文件加载失败: "), pdfToDocActivity2.self);
                                return;
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        PdfToDocActivity pdfToDocActivity = this.activity;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_help) {
            DialogManager.showOkDialog(pdfToDocActivity.self, "使用说明", "支持PDF格式的文件，文件大小不能超过50MB。上传后将自动转换为Word文档。");
            return true;
        }
        // Items other than help and task queue return false so other handlers can process them.
        if (itemId != R.id.action_taskqueue) {
            return false;
        }
        pdfToDocActivity.startActivity(new Intent(pdfToDocActivity.self, TaskQueueActivity.class));
        return true;
    }
}
