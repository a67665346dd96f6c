/*
 * Handles a click on the button of a thumbnail row. It either reopens the new-download dialog with
 * the task's URL or opens the downloaded file, using the adapter's activity and task list as
 * context. The adapter builds it with kind 0 for status 4 tasks and kind 1 otherwise.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.ActivityUtil;
import app.util.CommonUtils;

import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.entity.download_task;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final DownloadTaskAdapter adapter;
   public final download_task task;

   public ActionClickListener(DownloadTaskAdapter adapter, download_task task, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.task = task;
   }

   // Kind 0 puts the task's URL into the new-download dialog again; any other kind opens the
   // downloaded file.
   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0: {
         DownloadTaskAdapter adapter = this.adapter;

         String url = this.task.getUrl();
         ActivityUtil.showNewDownloadDialog(adapter.fragment, url, false,false);
         break;
      }
      default: {
         DownloadTaskAdapter adapter = this.adapter;

         download_task task = this.task;
         int fileType = task.getFileType();
         FragmentActivity fragment = adapter.fragment;
         // Types other than 0 and 1 go to CommonUtils.openMediaFile with the task's path and type,
         // and no list is built.
         if (fileType != 0 && task.getFileType() != 1) {
            CommonUtils.openMediaFile(fragment, task.getPath(), task.getFileType());
         } else {
            // File types 0 and 1 open in the gallery browser with all other tasks of those types.
            ArrayList<download_task> fileList = new ArrayList<>();
            int initPos = 0;
            int i = 0;

            // Only tasks with a non-null URL and type 0 or 1 are collected, in adapter order.
            // initPos indexes fileList, not adapter.tasks. For example, tasks [type 0 A, type 2 B,
            // type 1 C] with C clicked give fileList [A, C] and initPos 1.
            for(int size = adapter.tasks.size(); i < size; ++i) {
               download_task visitTask = (download_task) adapter.tasks.get(i);
               if (visitTask.getUrl() != null && (visitTask.getFileType() == 0 || visitTask.getFileType() == 1)) {
                  fileList.add(visitTask);
                  // When several tasks share the clicked URL, the last one wins. When none
                  // matches, for example because the clicked task has no URL, initPos stays 0.
                  if (visitTask.getUrl().equals(task.getUrl())) {
                     initPos = fileList.size() - 1;
                  }
               }
            }

            Intent intent = new Intent(fragment, galleryPicturesBrowseActivity.class);
            intent.putExtra("pos", initPos);
            // An ArrayList resolves to the Serializable overload of putExtra, so its elements are
            // written by Java serialization when the intent is parceled.
            intent.putExtra("list", fileList);
            fragment.startActivity(intent);
         }
      }
      }

   }
}
