/*
 * Callbacks for checking, removing, clicking and long-clicking download tasks, kept in the
 * adapter's listener field.
 */
package app.download.ui;

import com.elderex.toolbox.entity.download_task;

public interface TaskActionListener {
   void onTaskChecked(download_task file);

   void onItemRemoved(int position);

   void onTaskClick(download_task entry);

   void onTaskLongClick(download_task fileEntry);
}
