/*
 * Turns a captured image into a recognized table that can be shown as Markdown and saved as CSV.
 * checkCameraPermission leads to checkStoragePermission and then launchCamera, which has the
 * camera write into a temporary file; startCrop passes an image to UCrop. When a crop succeeds,
 * onActivityResult stores resultUri and starts a LanbeRiaWorker thread while a loading dialog
 * shows. The static methods chain by type: parseTables yields TableCellList objects, buildTable
 * turns one into a TableGrid, and toMarkdown renders that grid. saveCsv writes the grid held in
 * tableData, and onDestroy deletes the photo and crop files left in app storage.
 */
package com.elderex.toolbox.functions.lanberia;

import app.lanberia.TableCellData;
import app.lanberia.TableCellList;
import app.lanberia.LanbeRiaClickListener;
import app.lanberia.LanbeRiaMarker;
import app.lanberia.LanbeRiaResultCallback;
import app.lanberia.LanbeRiaWorker;

import app.binding.MarkdownCardBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.css.styles.Github;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;
import com.yalantis.ucrop.UCrop;

import app.cache2.CallbackDispatcher;

import compat.ContextHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;

import app.dispatch3.Dispatcher;
import app.list.ResourceComparator;
import app.shared.DispatchHolder;
import app.util.AppUtils;
import app.text.UrlBuilder;
import views.ViewFinder;
import app.report.ErrorReporter;
import app.text.StringUtils;
import app.table.TableGrid;

/**
 * Holds state shared by the capture, crop and export steps: launchCamera sets tempPhotoFile and
 * startCrop sets cropOutputUri, and onDestroy deletes both files; resultUri is set when a crop
 * succeeds; tableData is the grid that saveCsv writes.
 */
public class LanbeRiaActivity extends ThemedActivity {
    public MarkdownCardBinding binding;
    /**
     * Bound to the main looper, so anything posted through it from the recognition thread runs on
     * the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient apiClient = new OkHttpClient();
    public DialogManager dialogHelper;
    public File tempPhotoFile;
    /**
     * A file URI inside the cache directory; onDestroy turns it back into a File through getPath
     * so the crop can be deleted.
     */
    public Uri cropOutputUri;
    public Uri resultUri;
    public static final int NO_VALUE = 0;
    public ActivityResultLauncher filePickerLauncher;
    public ActivityResultLauncher folderPickerLauncher;
    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before it is started, as registerForActivityResult requires;
     * LanbeRiaResultCallback with code 3 receives the TakePicture result.
     */
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new LanbeRiaResultCallback(this, 3));
    public TableGrid tableData;

    /**
     * Lays the cells onto a grid whose size comes from their end bounds; an empty or null list
     * yields a 0 by 0 grid, which toMarkdown reports as no table found.
     */
    public static TableGrid buildTable(TableCellList tableCellList) {
        if (tableCellList == null || tableCellList.cells == null || tableCellList.cells.isEmpty()) {
            return new TableGrid(0, 0);
        }
        // In TableCellData, column holds the row end and colSpan holds the column end, as
        // parseTables fills them; both are exclusive bounds, so the largest of each gives the row
        // and column count.
        int maxRow = 0;
        int maxCol = 0;
        for (TableCellData cell : tableCellList.cells) {
            maxRow = Math.max(maxRow, cell.column);
            maxCol = Math.max(maxCol, cell.colSpan);
        }
        TableGrid tableContent = new TableGrid(maxRow, maxCol);
        // Marks every cell that received text or a merge source, so the second pass only visits
        // cells that no span has claimed yet.
        boolean[][] occupied = new boolean[maxRow][maxCol];

        ArrayList<TableCellData> sortedCells = new ArrayList<>(tableCellList.cells);
        // Sorts a copy, so the order set by ResourceComparator(4) only affects this pass; the
        // fallback pass below still walks the list in its original order.
        Collections.sort(sortedCells, new ResourceComparator(4));

        // Example: cell A (rows 0 to 1, cols 0 to 1, text A) and cell B (rows 0 to 2, cols 1 to 2,
        // text B) give a 2 by 2 grid; A fills (0,0), B fills (0,1), and (1,1) is merged with
        // source (0,1).
        for (TableCellData cell : sortedCells) {
            int startRow = cell.row;
            int startCol = cell.rowSpan;
            int endRow = cell.column;
            int endCol = cell.colSpan;
            String text = cell.text != null ? cell.text : "";

            // A cell whose start lies outside the grid writes no text; the fallback pass can still
            // attach the cells its span covers.
            if (startRow < 0 || startRow >= maxRow || startCol < 0 || startCol >= maxCol) {
                continue;
            }

            if (startRow >= 0 && startRow < tableContent.rows && startCol >= 0 && startCol < tableContent.columns) {
                tableContent.cells[startRow][startCol] = text;
            }

            occupied[startRow][startCol] = true;

            // Every other cell inside the span is marked as merged into the start cell
            for (int r = startRow; r < endRow; r++) {
                for (int c = startCol; c < endCol; c++) {
                    if (r < 0 || r >= maxRow || c < 0 || c >= maxCol) {
                        continue;
                    }
                    if (r == startRow && c == startCol) {
                        continue;
                    }

                    if (r >= 0 && r < tableContent.rows && c >= 0 && c < tableContent.columns) {
                        tableContent.merged[r][c] = true;
                    }

                    // The recorded source lets readers of the grid find the start cell, whose text
                    // getMergedText then reports for this position.
                    tableContent.setMergeSource(r, c, startRow, startCol);

                    occupied[r][c] = true;
                }
            }
        }

        // Cells still uncovered take the first cell whose span contains them
        for (int r = 0; r < maxRow; r++) {
            for (int c = 0; c < maxCol; c++) {
                // In the example above (1,0) lies in neither span, so it stays unoccupied and
                // keeps no text or merge source.
                if (!occupied[r][c]) {
                    for (TableCellData cell : tableCellList.cells) {
                        int startRow = cell.row;
                        int startCol = cell.rowSpan;
                        int endRow = cell.column;
                        int endCol = cell.colSpan;
                        // Only a span with a negative start can match here, because every span
                        // whose start lies inside the grid was already laid out in the first pass.
                        if (r >= startRow && r < endRow && c >= startCol && c < endCol) {
                            if (r >= 0 && r < tableContent.rows && c >= 0 && c < tableContent.columns) {
                                tableContent.merged[r][c] = true;
                            }

                            tableContent.setMergeSource(r, c, startRow, startCol);

                            occupied[r][c] = true;
                            break;
                        }
                    }
                }
            }
        }
        return tableContent;
    }

    /**
     * Returns one TableCellList per table entry; malformed input yields an empty list or the
     * tables read before the error, and no exception reaches the caller.
     */
    public static ArrayList parseTables(String json) {
        ArrayList<TableCellList> tables = new ArrayList<>();
        JSONArray tablesArray;
        try {
            // A bare JSON array is read as the table list directly; anything else falls through to
            // the wrapping object.
            tablesArray = new JSONArray(json);
        } catch (JSONException arrayException) {
            // Not a bare array: read the tables from the wrapping response object
            try {
                JSONObject response = new JSONObject(json);
                // The response must report a positive table_num and carry tables_result; for
                // example {"table_num":0} returns an empty list without reading further.
                if (response.optInt("table_num", 0) <= 0 || !response.has("tables_result")) {
                    return tables;
                }
                tablesArray = response.getJSONArray("tables_result");
            } catch (JSONException objectException) {
                objectException.printStackTrace();
                return tables;
            }
        }

        try {
            for (int tableIndex = 0; tableIndex < tablesArray.length(); tableIndex++) {
                JSONObject tableObject = tablesArray.getJSONObject(tableIndex);
                TableCellList tableCellList = new TableCellList();
                // Each point needs integer x and y keys; getInt throws JSONException if either is
                // missing or not a number, which ends parsing of all remaining tables.
                if (tableObject.has("table_location")) {
                    JSONArray tableLocationArray = tableObject.getJSONArray("table_location");
                    ArrayList tableLocation = new ArrayList();
                    for (int pointIndex = 0; pointIndex < tableLocationArray.length(); pointIndex++) {
                        JSONObject pointObject = tableLocationArray.getJSONObject(pointIndex);
                        LanbeRiaMarker point = new LanbeRiaMarker();
                        pointObject.getInt("x");
                        pointObject.getInt("y");
                        tableLocation.add(point);
                    }
                }
                if (tableObject.has("header")) {
                    JSONArray headerArray = tableObject.getJSONArray("header");
                    ArrayList headers = new ArrayList();
                    for (int headerIndex = 0; headerIndex < headerArray.length(); headerIndex++) {
                        JSONObject headerObject = headerArray.getJSONObject(headerIndex);
                        LanbeRiaMarker header = new LanbeRiaMarker();
                        if (headerObject.has("location")) {
                            JSONArray locationArray = headerObject.getJSONArray("location");
                            ArrayList<LanbeRiaMarker> location = new ArrayList<>();
                            for (int pointIndex = 0; pointIndex < locationArray.length(); pointIndex++) {
                                JSONObject pointObject = locationArray.getJSONObject(pointIndex);
                                LanbeRiaMarker point = new LanbeRiaMarker();
                                pointObject.getInt("x");
                                pointObject.getInt("y");
                                location.add(point);
                            }
                        }
                        if (headerObject.has("words")) {
                            headerObject.getString("words");
                        }
                        headers.add(header);
                    }
                }
                if (tableObject.has("footer")) {
                    JSONArray footerArray = tableObject.getJSONArray("footer");
                    ArrayList footers = new ArrayList();
                    for (int footerIndex = 0; footerIndex < footerArray.length(); footerIndex++) {
                        JSONObject footerObject = footerArray.getJSONObject(footerIndex);
                        LanbeRiaMarker footer = new LanbeRiaMarker();
                        if (footerObject.has("location")) {
                            JSONArray locationArray = footerObject.getJSONArray("location");
                            ArrayList<LanbeRiaMarker> location = new ArrayList<>();
                            for (int pointIndex = 0; pointIndex < locationArray.length(); pointIndex++) {
                                JSONObject pointObject = locationArray.getJSONObject(pointIndex);
                                LanbeRiaMarker point = new LanbeRiaMarker();
                                pointObject.getInt("x");
                                pointObject.getInt("y");
                                location.add(point);
                            }
                        }
                        if (footerObject.has("words")) {
                            footerObject.getString("words");
                        }
                        footers.add(footer);
                    }
                }
                if (tableObject.has("body")) {
                    JSONArray bodyArray = tableObject.getJSONArray("body");
                    ArrayList cellList = new ArrayList();
                    for (int cellIndex = 0; cellIndex < bodyArray.length(); cellIndex++) {
                        JSONObject cellObject = bodyArray.getJSONObject(cellIndex);
                        TableCellData tableCellData = new TableCellData();
                        if (cellObject.has("cell_location")) {
                            JSONArray cellLocationArray = cellObject.getJSONArray("cell_location");
                            ArrayList<LanbeRiaMarker> cellLocation = new ArrayList<>();
                            for (int pointIndex = 0; pointIndex < cellLocationArray.length(); pointIndex++) {
                                JSONObject pointObject = cellLocationArray.getJSONObject(pointIndex);
                                LanbeRiaMarker point = new LanbeRiaMarker();
                                pointObject.getInt("x");
                                pointObject.getInt("y");
                                cellLocation.add(point);
                            }
                        }
                        // The four bounds are stored only when their keys are present, otherwise
                        // the fields keep whatever TableCellData starts with; row_end goes into
                        // column, col_start into rowSpan and col_end into colSpan.
                        if (cellObject.has("row_start")) {
                            int rowStart = cellObject.getInt("row_start");
                            tableCellData.row = rowStart;
                        }
                        if (cellObject.has("row_end")) {
                            int rowEnd = cellObject.getInt("row_end");
                            tableCellData.column = rowEnd;
                        }
                        if (cellObject.has("col_start")) {
                            int colStart = cellObject.getInt("col_start");
                            tableCellData.rowSpan = colStart;
                        }
                        if (cellObject.has("col_end")) {
                            int colEnd = cellObject.getInt("col_end");
                            tableCellData.colSpan = colEnd;
                        }
                        // Text defaults to an empty string, so buildTable always sees a non-null
                        // value from this path.
                        if (cellObject.has("words")) {
                            String words = cellObject.optString("words", "");
                            tableCellData.text = words;
                        } else {
                            tableCellData.text = "";
                        }
                        if (cellObject.has("contents")) {
                            JSONArray contentsArray = cellObject.getJSONArray("contents");
                            ArrayList contents = new ArrayList();
                            for (int contentIndex = 0; contentIndex < contentsArray.length(); contentIndex++) {
                                JSONObject contentObject = contentsArray.getJSONObject(contentIndex);
                                LanbeRiaMarker content = new LanbeRiaMarker();
                                if (contentObject.has("poly_location")) {
                                    JSONArray polyLocationArray = contentObject.getJSONArray("poly_location");
                                    ArrayList<LanbeRiaMarker> polyLocation = new ArrayList<>();
                                    for (int pointIndex = 0; pointIndex < polyLocationArray.length(); pointIndex++) {
                                        JSONObject pointObject = polyLocationArray.getJSONObject(pointIndex);
                                        LanbeRiaMarker point = new LanbeRiaMarker();
                                        pointObject.getInt("x");
                                        pointObject.getInt("y");
                                        polyLocation.add(point);
                                    }
                                }
                                if (contentObject.has("word")) {
                                    contentObject.getString("word");
                                }
                                contents.add(content);
                            }
                        }
                        cellList.add(tableCellData);
                    }
                    // Cells are assigned only when a body exists; a table without one is still
                    // added to the result.
                    tableCellList.cells = cellList;
                }
                tables.add(tableCellList);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return tables;
    }

    /**
     * Renders a grid as a Markdown heading followed by a pipe table with numbered column labels,
     * one separator row and one line per grid row.
     */
    public static String toMarkdown(TableGrid tableContent) {
        int rows = tableContent.rows;
        int columns = tableContent.columns;
        // A grid with no rows or no columns becomes a fixed message in place of any table.
        if (rows == 0 || columns == 0) {
            return "未能识别出表格内容";
        }
        StringBuilder markdown = new StringBuilder();
        markdown.append("# 表格识别结果\n\n");
        markdown.append("|");
        // Labels count from 1: three columns give "| 列1 | 列2 | 列3 |".
        for (int col = 0; col < columns; col++) {
            markdown.append(" ").append("列" + (col + 1)).append(" |");
        }
        markdown.append("\n|");
        for (int col = 0; col < columns; col++) {
            markdown.append(" --- |");
        }
        markdown.append("\n");
        for (int row = 0; row < rows; row++) {
            markdown.append("|");
            for (int col = 0; col < columns; col++) {
                // A merged position shows its source text; when that is null or empty, the
                // position's own text is used.
                String text = tableContent.isMerged(row, col) ? tableContent.getMergedText(row, col) : tableContent.getText(row, col);
                if (text == null || text.isEmpty()) {
                    text = tableContent.getText(row, col);
                }
                // Pipes are escaped so cell text cannot split a column, line breaks become spaces
                // so a row stays on one line, and an empty cell prints "-".
                markdown.append(" ").append(text != null && !text.isEmpty() ? text.replace("|", "\\|").replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ') : "-").append(" |");
            }
            markdown.append("\n");
        }
        return markdown.toString();
    }

    /**
     * Camera permission is checked first, then storage, and the camera launches only once both
     * pass.
     */
    public final void checkCameraPermission() {
        // When the camera permission is missing, the dialog's Dispatcher listener handles the
        // answer and the storage check does not run yet.
        if (ContextHelper.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            DialogManager dialogManager = this.dialogHelper;
            Dispatcher listener = new Dispatcher(this, 15);
            // getClass throws NullPointerException if dialogHelper is still null, so this relies
            // on onCreate having assigned it.
            dialogManager.getClass();
            DialogManager.showAlertOnMainThread(listener, this, "权限申请", "表格识别功能需要使用相机权限", "授予", "取消", "", true);
            return;
        }
        checkStoragePermission();
    }

    public final void checkStoragePermission() {
        // Above API 29 the write permission is not checked at all; up to 29 it must already be
        // granted before the camera opens.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || ContextHelper.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
            return;
        }
        DialogManager dialogManager = this.dialogHelper;
        CallbackDispatcher listener = new CallbackDispatcher(this, 15);
        dialogManager.getClass();
        DialogManager.showAlertOnMainThread(listener, this, "权限申请", "保存表格需要使用存储权限", "授予", "取消", "", true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultUri is assigned before the
        // worker thread starts, so Thread.start makes the value visible to that thread.
        // Recognition runs off the main thread while the loading dialog shows.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The crop output is null when the result intent carries none, in which case nothing
            // starts.
            Uri output = UCrop.getOutput(intent);
            if (output != null) {
                resultUri = output;
                DialogManager dialogManager = this.dialogHelper;
                dialogManager.showLoadingDialog(self, "正在识别表格...");
                // Only one crop result starts a worker; the LanbeRiaWorker with code 1 does the
                // recognition off the main thread.
                new Thread(new LanbeRiaWorker(this, 1)).start();
            }
        } else if (resultCode == 96) {
            Throwable error = UCrop.getError(intent);
            ErrorReporter.toastWithMessage(new StringBuilder("裁剪失败: "),
                    error != null ? error.getMessage() : "未知错误", self);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent so the root can be handed to setContentView below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_table_recognition, null, false);
        // missingId always holds the ID being looked up, so the exception names the first required
        // view that is absent.
        int missingId = R.id.btnack;
        CardView btnack = (CardView) ViewFinder.findChildViewById(rootView, R.id.btnack);
        if (btnack != null) {
            missingId = R.id.btnhelp;
            CardView btnhelp = (CardView) ViewFinder.findChildViewById(rootView, R.id.btnhelp);
            if (btnhelp != null) {
                missingId = R.id.info;
                LinearLayout info = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.info);
                if (info != null) {
                    missingId = R.id.markdownView;
                    MarkdownView markdownView = (MarkdownView) ViewFinder.findChildViewById(rootView, R.id.markdownView);
                    if (markdownView != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
                        if (materialToolbar != null) {
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            this.binding = new MarkdownCardBinding(root, btnack, btnhelp, info, markdownView, materialToolbar);
                            setContentView(root);
                            // Each LanbeRiaClickListener and LanbeRiaResultCallback gets this
                            // activity and a code that selects its action.
                            this.binding.toolbar.setNavigationOnClickListener(new LanbeRiaClickListener(this, 0));
                            this.binding.toolbar.setOnMenuItemClickListener(new LanbeRiaResultCallback(this, 0));
                            // Both permission launchers must be registered here, during onCreate,
                            // before the activity is started.
                            this.filePickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new LanbeRiaResultCallback(this, 1));
                            this.folderPickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new LanbeRiaResultCallback(this, 2));
                            this.binding.secondCard.setOnClickListener(new LanbeRiaClickListener(this, 1));
                            this.binding.firstCard.setOnClickListener(new LanbeRiaClickListener(this, 2));
                            this.binding.markdownView.addStyleSheet(new Github());
                            // dialogHelper is set last, so methods that use it rely on onCreate
                            // having finished.
                            this.dialogHelper = DialogManager.getInstance();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message carries that view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before onCreate assigned dialogHelper.
        DialogManager dialogManager = this.dialogHelper;
        if (dialogManager != null) {
            dialogManager.dismissLoadingDialog();
        }
        // The camera's temporary file is deleted on exit, so the photo does not stay in the app's
        // pictures directory.
        File file = this.tempPhotoFile;
        if (file != null && file.exists()) {
            this.tempPhotoFile.delete();
        }
        // The crop output is removed as well; its path comes from the file URI set in startCrop.
        Uri uri = this.cropOutputUri;
        if (uri != null) {
            File croppedFile = new File(uri.getPath());
            if (croppedFile.exists()) {
                croppedFile.delete();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1001 is the only one handled; on a grant the CSV is written at once.
        if (requestCode == 1001) {
            // An empty result array, as from an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveCsv();
            } else {
                AppUtils.showFadingToast(self, "需要存储权限才能保存文件");
            }
        }
    }

    public final void updateMenuVisibility() {
        // The three menu items show only while the Markdown view is visible.
        boolean visible = this.binding.markdownView.getVisibility() == View.VISIBLE;
        StringUtils.setMenuItemVisible(this.binding.toolbar, 2131364050, visible);
        StringUtils.setMenuItemVisible(this.binding.toolbar, 2131363628, visible);
        StringUtils.setMenuItemVisible(this.binding.toolbar, 2131364293, visible);
    }

    public final void saveCsv() {
        try {
            // The name carries a yyyyMMdd_HHmmss timestamp, so saves in different seconds get
            // different file names.
            String fileName = "表格_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".csv";
            // The folder sits under the public Downloads directory and is created with any missing
            // parents.
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/奇妙工具箱/表格");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File csvFile = new File(directory, fileName);
            StringBuilder sb = new StringBuilder();
            // tableData must already hold a grid; if it is null, the exception is caught below and
            // shown as a failed save.
            for (int row = 0; row < this.tableData.rows; row++) {
                for (int col = 0; col < this.tableData.columns; col++) {
                    // Merged positions take their source text, so a value spanning several cells
                    // is repeated in each of them.
                    String content = this.tableData.isMerged(row, col) ? this.tableData.getMergedText(row, col) : this.tableData.getText(row, col);
                    if (content == null || content.isEmpty()) {
                        content = this.tableData.getText(row, col);
                    }
                    if (content == null) {
                        content = "";
                    }
                    // A field holding a comma, quote or newline is quoted and its quotes doubled:
                    // a"b,c becomes "a""b,c".
                    if (content.contains(",") || content.contains("\"") || content.contains("\n")) {
                        content = "\"" + content.replace("\"", "\"\"") + "\"";
                    }
                    sb.append(content);
                    // Separators go only between fields, so no line ends with a comma.
                    if (col < this.tableData.columns - 1) {
                        sb.append(",");
                    }
                }
                sb.append("\n");
            }
            FileOutputStream fileOutputStream = new FileOutputStream(csvFile);
            try {
                // getBytes uses the platform default charset, which on Android is UTF-8; the
                // finally block closes the stream even if the write fails.
                fileOutputStream.write(sb.toString().getBytes());
            } finally {
                fileOutputStream.close();
            }
            showSaveSuccess(csvFile.getAbsolutePath());
        } catch (Exception exception) {
            exception.printStackTrace();
            ErrorReporter.toastWithException(exception, new StringBuilder("保存失败："), this.self);
        }
    }

    public final void showSaveSuccess(String path) {
        DialogManager dialogManager = this.dialogHelper;
        String message = StringUtils.join("CSV文件已保存到：", path);
        // The listener receives the saved path, so both dialog buttons can act on the file just
        // written.
        DispatchHolder listener = new DispatchHolder(19, this, path);
        dialogManager.getClass();
        DialogManager.showAlertOnMainThread(listener, this, "保存成功", message, "打开文件", "分享", "", true);
    }

    public final void launchCamera() {
        try {
            // The prefix carries the current time in the same yyyyMMdd_HHmmss pattern used for CSV
            // names.
            String prefix = UrlBuilder.concat("JPEG_", UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())), "_");
            // createTempFile inserts generated characters between prefix and suffix, so repeated
            // captures within one second still get distinct files.
            tempPhotoFile = File.createTempFile(prefix, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            // The authority, package name plus ".fileProvider", must match a FileProvider declared
            // for the app, or no URI can be made.
            Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", tempPhotoFile);
            // TakePicture writes the photo straight into tempPhotoFile through this URI; the
            // result goes to the callback registered with cameraLauncher.
            cameraLauncher.launch(uriForFile);
        } catch (IOException exception) {
            AppUtils.showFadingToast(self, "无法创建图片文件");
        }
    }

    public final void startCrop(Uri sourceUri) {
        // A null source stops here with a toast, so UCrop is never started without an image.
        if (sourceUri == null) {
            AppUtils.showFadingToast(self, "图片加载失败");
            return;
        }
        // The millisecond timestamp gives each crop its own file in the cache directory.
        String fileName = "cropped_" + System.currentTimeMillis() + ".jpg";
        File file = new File(getCacheDir(), fileName);
        // Kept in a field so onDestroy can delete the crop output later.
        cropOutputUri = Uri.fromFile(file);
        UCrop.Options options = new UCrop.Options();
        // Free-style cropping lets the user resize the frame to any aspect ratio instead of a
        // fixed one.
        options.setFreeStyleCropEnabled(true);
        options.setToolbarTitle("请尽可能裁剪掉多余元素");
        options.setStatusBarColor(ContextHelper.getColor(this, 2131099684));
        options.setToolbarColor(ContextHelper.getColor(this, 2131099684));
        options.setToolbarWidgetColor(ContextHelper.getColor(this, 2131100695));
        options.setHideBottomControls(false);
        // Starting with this activity sends the result back to onActivityResult under
        // UCrop.REQUEST_CROP, where recognition begins.
        UCrop.of(sourceUri, cropOutputUri).withOptions(options).start(this);
    }
}
