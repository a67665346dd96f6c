/*
 * Plain mutable task record holding a name, creation time, status code, error text and result
 * path.
 */
package app.dispatch8;

public final class TaskItem {
    public String taskName;
    public long createdTime;
    public int status;
    public String errorMessage;
    public String resultPath;
}
