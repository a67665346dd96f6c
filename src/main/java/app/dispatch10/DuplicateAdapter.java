/*
 * Shows duplicate groups in a RecyclerView as a flat list in which each group header is followed
 * by its file rows only while the group's selected flag is set. rebuildItems derives that flat
 * list from the shared groups list, and getItemViewType, onCreateViewHolder and onBindViewHolder
 * all read it, so any change to groups or to a selected flag needs rebuildItems before the list
 * shows it. Row checkboxes reflect selectedStates, keyed by absolute path, and APK icons are
 * cached per package name in iconCache across binds. Clicks go to listeners that receive this
 * adapter together with the group, the file or the holder.
 */
package app.dispatch10;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;

import dispatch.CallbackDispatcher;
import views.ViewFinder;
import app.pomodoro.listeners.ActionClickListener;
import app.ui.longclick.ItemLongClickListener;
import app.util.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class DuplicateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CallbackDispatcher dispatcher;

    /**
     * Group list supplied by the caller and only read here; the adapter never adds to it or
     * removes from it.
     */
    public final ArrayList groups;

    public final DuplicateFileBrowserActivity activity;

    /**
     * Flattened rows built by rebuildItems, each a DuplicateGroup header or a DuplicateFileEntry;
     * positions passed in by RecyclerView index into this list.
     */
    public final ArrayList items;
    /**
     * When false, file rows hide their checkbox with GONE, so it takes no space.
     */
    public boolean showCheckboxes;
    /**
     * Maps a file's absolute path to its checked state; a path with no entry shows as unchecked.
     */
    public final HashMap selectedStates;
    public final SimpleDateFormat dateFormat;
    /**
     * Package name to decoded APK icon, so later rows for the same package skip decoding the icon
     * again.
     */
    public final HashMap iconCache;

    public DuplicateAdapter(ArrayList groups, DuplicateFileBrowserActivity activity, CallbackDispatcher dispatcher) {
        this.items = new ArrayList();
        this.showCheckboxes = true;
        this.selectedStates = new HashMap();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        this.iconCache = new HashMap();
        this.groups = groups;
        this.activity = activity;
        this.dispatcher = dispatcher;
        // Builds the initial rows at once, so the adapter reports the right item count before its
        // first layout.
        rebuildItems();
    }

    /**
     * Only this check tolerates a null file; isImage and isVideo call getName directly, and
     * onBindViewHolder checks for null before using any of them.
     */
    public static boolean isApk(File file) {
        return file != null && file.getName().toLowerCase().endsWith(".apk");
    }

    public static boolean isImage(File file) {
        String lowerCase = file.getName().toLowerCase();
        return lowerCase.endsWith(".jpg") || lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".gif") || lowerCase.endsWith(".webp");
    }

    public static boolean isVideo(File file) {
        String lowerCase = file.getName().toLowerCase();
        return lowerCase.endsWith(".mp4") || lowerCase.endsWith(".3gp") || lowerCase.endsWith(".mkv") || lowerCase.endsWith(".webm") || lowerCase.endsWith(".avi");
    }

    /**
     * Counts entries whose value is true, so paths set back to false stay in the map without
     * adding to the total.
     */
    public final int countSelected() {
        int i = 0;
        for (Boolean bool : (Collection<Boolean>) this.selectedStates.values()) {
            if (bool.booleanValue()) {
                i++;
            }
        }
        return i;
    }

    /**
     * Clears and refills items in group order, appending a DuplicateFileEntry for every file of
     * each group whose selected flag is set, then tells RecyclerView the whole data set changed.
     * For groups A (selected, 2 files) and B (not selected), items becomes A, A's first file, A's
     * second file, B.
     */
    public final void rebuildItems() {
        ArrayList items = this.items;
        items.clear();
        Iterator it = this.groups.iterator();
        while (it.hasNext()) {
            DuplicateGroup duplicateGroup = (DuplicateGroup) it.next();
            items.add(duplicateGroup);
            if (duplicateGroup.selected) {
                Iterator fileIterator = duplicateGroup.getFiles().iterator();
                while (fileIterator.hasNext()) {
                    items.add(new DuplicateFileEntry(duplicateGroup, (File) fileIterator.next()));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // 0: group header, 1: file row
    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position) instanceof DuplicateGroup ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String format;
        Object item = this.items.get(position);
        HashMap iconCache = this.iconCache;
        DuplicateFileBrowserActivity activity = this.activity;
        String packageName = null;
        String name = "未知文件";
        File file = null;
        boolean iconCached = true;
        if ((holder instanceof GroupViewHolder) && (item instanceof DuplicateGroup)) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            DuplicateGroup duplicateGroup = (DuplicateGroup) item;
            // Title and thumbnail come from the group's first file; an empty or absent file list
            // leaves the fallback name and the folder icon.
            if (duplicateGroup.getFiles() != null && !duplicateGroup.getFiles().isEmpty()) {
                file = (File) duplicateGroup.getFiles().get(0);
                name = file.getName();
            }
            groupViewHolder.titleText.setText(name);
            ArrayList filePaths = duplicateGroup.filePaths;
            // The summary counts filePaths while the title and icon use getFiles; after setFiles
            // both hold the same files.
            Integer fileCount = filePaths != null ? Integer.valueOf(filePaths.size()) : 0;
            long wastedSize = duplicateGroup.getWastedSize();
            if (wastedSize <= 0) {
                format = "0 B";
            } else {
                String[] units = {"B", "KB", "MB", "GB", "TB"};
                // The unit index is the base-1024 logarithm rounded down; for 1536 bytes log1024
                // is about 1.06, so the index is 1 and the text reads 1.5 KB.
                int unitIndex = (int) (Math.log10(wastedSize) / Math.log10(1024.0d));
                format = String.format("%.1f %s", Double.valueOf(wastedSize / Math.pow(1024.0d, unitIndex)), units[unitIndex]);
            }
            groupViewHolder.summaryText.setText(String.format("%d 个文件，可节省空间: %s", fileCount, format));
            // The group's selected flag doubles as its expanded state, the same flag rebuildItems
            // uses to list its files.
            boolean expanded = duplicateGroup.selected;
            // Expanded groups show the arrow turned 180 degrees and hide expandArea.
            groupViewHolder.arrowIcon.setRotation(expanded ? 180.0f : 0.0f);
            groupViewHolder.expandArea.setVisibility(expanded ? View.GONE : View.VISIBLE);
            ImageView placeholderIcon = groupViewHolder.placeholderIcon;
            ShapeableImageView groupThumbnail = groupViewHolder.thumbnail;
            if (file == null) {
                groupThumbnail.setVisibility(View.GONE);
                placeholderIcon.setVisibility(View.VISIBLE);
                placeholderIcon.setImageResource(R.drawable.ic_public_folder);
            } else if (isImage(file) || isVideo(file) || isApk(file)) {
                groupThumbnail.setVisibility(View.VISIBLE);
                placeholderIcon.setVisibility(View.GONE);
                if (isApk(file)) {
                    String absolutePath = file.getAbsolutePath();
                    // Reads the archive's package name so APKs of the same package can share one
                    // cached icon; the name stays null when the archive cannot be parsed.
                    PackageInfo packageArchiveInfo = activity.getPackageManager().getPackageArchiveInfo(absolutePath, 0);
                    if (packageArchiveInfo != null) {
                        packageName = packageArchiveInfo.packageName;
                    }
                    // A null package name or a cache miss decodes the icon from the file; when
                    // decoding gives null the generic APK drawable is shown instead.
                    if (packageName == null || !iconCache.containsKey(packageName)) {
                        Drawable apkIcon = CommonUtils.loadApkIcon(activity, file.getAbsolutePath());
                        if (apkIcon != null) {
                            iconCache.put(packageName, apkIcon);
                            groupThumbnail.setImageDrawable(apkIcon);
                        } else {
                            groupThumbnail.setImageResource(R.drawable.ic_apk);
                        }
                    } else {
                        groupThumbnail.setImageDrawable((Drawable) iconCache.get(packageName));
                    }
                } else {
                    // Images and videos go through ViewFinder.loadThumbnail with the file and a
                    // different drawable resource for each kind.
                    if (isImage(file)) {
                        ViewFinder.loadThumbnail(activity, groupThumbnail, file, R.drawable.placeholder_loading);
                    } else if (isVideo(file)) {
                        ViewFinder.loadThumbnail(activity, groupThumbnail, file, R.drawable.ic_video);
                    }
                }
            } else {
                // Any other file type shows the folder icon in the placeholder view and hides the
                // thumbnail.
                groupThumbnail.setVisibility(View.GONE);
                placeholderIcon.setVisibility(View.VISIBLE);
                placeholderIcon.setImageResource(R.drawable.ic_public_folder);
            }
            // The listener is set again on every bind because holders are recycled between groups;
            // it is given this group and holder.
            holder.itemView.setOnClickListener(new ActionClickListener(this, duplicateGroup, holder, 8));
            return;
        }
        if ((holder instanceof FileViewHolder) && (item instanceof DuplicateFileEntry)) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            DuplicateFileEntry duplicateFileEntry = (DuplicateFileEntry) item;
            File entryFile = duplicateFileEntry.file;
            fileViewHolder.nameText.setText(entryFile.getName());
            fileViewHolder.pathText.setText(entryFile.getParent());
            fileViewHolder.dateText.setText(this.dateFormat.format(new Date(entryFile.lastModified())));
            HashMap selectedStates = this.selectedStates;
            // Unknown paths count as unchecked instead of unboxing a null Boolean.
            fileViewHolder.checkBox.setChecked(selectedStates.containsKey(entryFile.getAbsolutePath()) && ((Boolean) selectedStates.get(entryFile.getAbsolutePath())).booleanValue());
            // 0 and 8 are View.VISIBLE and View.GONE.
            fileViewHolder.checkBox.setVisibility(this.showCheckboxes ? 0 : 8);
            // Mirrors the group header's thumbnail choice, but for this row's own file.
            if (isImage(entryFile) || isVideo(entryFile) || isApk(entryFile)) {
                fileViewHolder.thumbnail.setVisibility(View.VISIBLE);
                ImageView placeholderIcon = fileViewHolder.icon;
                placeholderIcon.setVisibility(View.GONE);
                if (isApk(entryFile)) {
                    String absolutePath = entryFile.getAbsolutePath();
                    PackageInfo packageArchiveInfo = activity.getPackageManager().getPackageArchiveInfo(absolutePath, 0);
                    if (packageArchiveInfo != null) {
                        packageName = packageArchiveInfo.packageName;
                    }
                    if (packageName == null || !iconCache.containsKey(packageName)) {
                        iconCached = false;
                    } else {
                        fileViewHolder.thumbnail.setImageDrawable((Drawable) iconCache.get(packageName));
                    }
                    // On a miss the icon is decoded from the archive and cached under its package
                    // name, or the generic APK drawable is used when decoding fails.
                    if (!iconCached) {
                        Drawable apkIcon = CommonUtils.loadApkIcon(activity, entryFile.getAbsolutePath());
                        if (apkIcon != null) {
                            iconCache.put(packageName, apkIcon);
                            fileViewHolder.thumbnail.setImageDrawable(apkIcon);
                        } else {
                            fileViewHolder.thumbnail.setImageResource(R.drawable.ic_apk);
                        }
                    }
                } else if (isImage(entryFile)) {
                    ViewFinder.loadThumbnail(activity, fileViewHolder.thumbnail, entryFile, R.drawable.placeholder_loading);
                } else if (isVideo(entryFile)) {
                    ViewFinder.loadThumbnail(activity, fileViewHolder.thumbnail, entryFile, R.drawable.ic_video);
                }
            } else {
                ShapeableImageView fileThumbnail = fileViewHolder.thumbnail;
                fileThumbnail.setVisibility(View.GONE);
                ImageView placeholderIcon = fileViewHolder.icon;
                placeholderIcon.setVisibility(View.VISIBLE);
                placeholderIcon.setImageResource(R.drawable.ic_public_folder);
            }
            // File rows get both a click and a long-click listener, each given the owning group
            // and this file.
            holder.itemView.setOnClickListener(new ActionClickListener(this, duplicateFileEntry.group, entryFile, holder));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, duplicateFileEntry.group, entryFile, holder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the group header layout; every other type gets the file row layout,
        // matching getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.item_duplicate_group, viewGroup, false);
            GroupViewHolder groupViewHolder = new GroupViewHolder(view);
            // The holders have only a constructor, so every view field is filled here and would be
            // null in onBindViewHolder if a lookup were dropped.
            groupViewHolder.titleText = (TextView) view.findViewById(R.id.duplicate_group_title);
            groupViewHolder.summaryText = (TextView) view.findViewById(R.id.duplicate_group_summary);
            groupViewHolder.arrowIcon = (ImageView) view.findViewById(R.id.expand_icon);
            groupViewHolder.thumbnail = (ShapeableImageView) view.findViewById(R.id.thumbnail);
            groupViewHolder.placeholderIcon = (ImageView) view.findViewById(R.id.placeholder_icon);
            groupViewHolder.expandArea = view.findViewById(R.id.expand_area);
            return groupViewHolder;
        }
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_duplicate_file, viewGroup, false);
        FileViewHolder fileViewHolder = new FileViewHolder(view);
        fileViewHolder.thumbnail = (ShapeableImageView) view.findViewById(R.id.thumbnail);
        fileViewHolder.icon = (ImageView) view.findViewById(R.id.placeholder_icon);
        fileViewHolder.nameText = (TextView) view.findViewById(R.id.file_name);
        fileViewHolder.pathText = (TextView) view.findViewById(R.id.file_path);
        fileViewHolder.dateText = (TextView) view.findViewById(R.id.file_date);
        fileViewHolder.checkBox = (CheckBox) view.findViewById(R.id.file_checkbox);
        return fileViewHolder;
    }
}
