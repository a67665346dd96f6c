package com.elderex.toolbox.browse.pictureBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The picture pager (delete): downloaded pictures swiped through, and the shown one deleted with its download record. */
@RunWith(RobolectricTestRunner.class)
public class galleryPicturesBrowseActivityTest {

    private static download_task picture(String title) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".jpg");
        file.createNewFile();
        download_task task = new download_task();
        task.setTitle(title);
        task.setPath(file.getPath());
        downloadTask record = new downloadTask();
        record.setUrl("https://img.example/" + title + ".jpg");
        record.setPath(file.getPath());
        record.save();
        return task;
    }

    /** Opened at the second of three, it shows 2/3; the delete item, confirmed with its file, removes the file and its download record (kept, as the download keeps it, with the address in url and the file in path) and moves on; the others stay. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsPositionAndDeletesThePicture() throws Exception {
        ArrayList<download_task> list = new ArrayList<>();
        list.add(picture("a"));
        list.add(picture("b"));
        list.add(picture("c"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), galleryPicturesBrowseActivity.class)
                .putExtra("list", list).putExtra("pos", 1);
        galleryPicturesBrowseActivity activity = Robolectric.buildActivity(galleryPicturesBrowseActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", ((Toolbar) activity.binding.holder).getTitle().toString());
        assertEquals("b", ((Toolbar) activity.binding.holder).getSubtitle().toString());
        // the shown page (these tasks are of file type 0, the page with 播放) shows its picture as wide as the page
        View page = ((ViewGroup) activity.binding.cache).getChildAt(0);
        ImageView picture = page.findViewById(com.elderex.toolbox.R.id.photoView2);
        assertTrue(ScreenReader.showsPicture(picture));
        assertEquals("picture width", page.getWidth(), picture.getWidth(), 4f);

        File shown = new File(((download_task) activity.pictureList.get(1)).getPath());
        ((Toolbar) activity.binding.holder).getMenu().performIdentifierAction(com.elderex.toolbox.R.id.disMiss, 0);
        assertTrue(ScreenReader.latestDialog().contains("是否删除这张图片？"));
        assertTrue(ScreenReader.clickInLatestDialog("同时删除文件"));
        assertFalse(shown.exists());
        assertTrue(LitePal.where("path = ?", shown.getPath()).find(downloadTask.class).isEmpty());
        assertEquals(2, LitePal.findAll(downloadTask.class).size());
        assertTrue(new File(((download_task) activity.pictureList.get(0)).getPath()).exists());
        assertEquals(2, activity.pictureList.size());
        assertTrue(((Toolbar) activity.binding.holder).getTitle().toString().endsWith("/2"));
    }

    /**
     * 打开 on a downloaded picture in 全能下载器 opens the viewer (图片浏览(删除)); its pager takes the free height under the
     * bar, the unused list and progress bar of the layout shown not at all.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void openedFromTheDownloadsThePagerFillsTheScreen() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        file.createNewFile();
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl("https://img.example/photo.jpg");
        entity.setFilePath(file.getPath());
        entity.setState(1);
        entity.insert();
        downloadTask record = new downloadTask();
        record.setTaskID(entity.getId());
        record.setName("photo.jpg");
        record.setUrl("https://img.example/photo.jpg");
        record.setPath(file.getPath());
        record.save();
        // Aria's reader made before the screen's two lists read at once (see downloadActivityTest).
        Aria.download(RuntimeEnvironment.getApplication()).getDownloadEntity(entity.getId());
        downloadActivity downloads = Robolectric.buildActivity(downloadActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> downloads.finishedFragment.rows.size() == 2));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View open = ScreenReader.find(((RecyclerView) downloads.finishedFragment.binding.secondary)
                .findViewHolderForAdapterPosition(1).itemView, "打开");
        assertTrue(ScreenReader.shownAndSized(open));
        assertTrue(open.performClick());
        Intent opened = Shadows.shadowOf(downloads).getNextStartedActivity();
        galleryPicturesBrowseActivity viewer = Robolectric.buildActivity(galleryPicturesBrowseActivity.class, opened).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("photo.jpg", ((Toolbar) viewer.binding.holder).getTitle().toString());

        View pager = viewer.findViewById(com.elderex.toolbox.R.id.avatarPicturesBrowsePager);
        assertTrue(ScreenReader.shownAndSized(pager));
        assertEquals(ScreenReader.freeHeight(pager), pager.getHeight());
        assertFalse(viewer.findViewById(com.elderex.toolbox.R.id.homeRecyclerView2).isShown());
        assertFalse(viewer.findViewById(com.elderex.toolbox.R.id.homeProgressBar).isShown());
    }
}
