/*
 * Callbacks a file list uses to report a selection or a click at a position.
 */
package app.browse2;

/**
 * 文件项目接口
 */
public interface FileItemListener {
    void onItemSelected(FileItem item);
    void onItemClick(FileItem item, int position);
}
