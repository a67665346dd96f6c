/*
 * Backs a RecyclerView in one of several fixed modes chosen by the constructor and stored in mode:
 * a voice list with one selected row, a wrapper that adds an optional header row and an optional
 * footer row around another adapter, a file browser with per-row check boxes, and a shared-file
 * list with type icons, sizes and dates. The untyped fields data, host and header change meaning
 * with the mode, and the RecyclerView callbacks switch on mode before casting them. In wrapper
 * mode the lifecycle, observer and stable-ID calls are forwarded to the inner adapter, and
 * positions are shifted past the header. The other modes bind rows straight from the ArrayList
 * held in data.
 */
package app.adapter3;

import app.cache.ActivityFunctionAddBinding;

import app.browse2.CheckChangeListener;
import app.browse2.FileItem;
import app.browse2.FileItemListener;
import app.browse2.FileViewHolder;

import app.ThemedActivity;
import app.actions.ItemActionListener;
import app.theme2.CommonUtils;
import app.ui.dispatch.ActionClickListener;
import app.adapter2.LongClickHandler;
import app.grid.adapter.AdapterObserverProxy;
import app.grid.adapter.HeaderSpanSizeLookup;
import app.grid.adapter.SimpleViewHolder;
import app.worldclock.ItemLongClickListener;
import app.wallpaper.ClickDispatcher;
import views.ViewFinder;
import app.voice.VoiceItem;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.activity.VoiceListActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * RecyclerView adapter with several display modes: a voice list (mode 0), a header/footer
 * wrapper around another adapter (mode 1), a file browser with selection (mode 2) and a
 * shared file list (any other mode).
 */
public final class MixedListAdapter extends RecyclerView.Adapter {
   /**
    * Fixed at construction. 0 selects the voice list, 1 the wrapper and 2 the file browser; any
    * other value, including 3, falls to the shared-file code in view creation, binding and
    * counting.
    */
   public final int mode;
   // item list; in mode 1 the layout manager of the attached RecyclerView
   public Object data;
   // context or activity; in mode 1 the wrapped adapter
   public Object host;
   /**
    * Footer view, read only in wrapper mode; when non-null it takes the last position and adds one
    * to the item count.
    */
   public Object footer;
   // mode 0: selected voice id, mode 1: header view, mode 2: item listener
   public Object header;

   /**
    * Mode 0 with data and host left null. Both must be assigned before the RecyclerView creates or
    * counts rows: host as a VoiceListActivity and data as a list of VoiceItem.
    */
   public MixedListAdapter() {
      super();
      this.mode = 0;
   }

   /**
    * List-backed constructor for the non-wrapper modes. The list is kept by reference, so later
    * changes to it show in the rows once a notify call is made.
    */
   public MixedListAdapter(Context context, ArrayList items, int mode) {
      super();
      this.mode = mode;
      this.host = context;
      this.data = items;
   }

   /**
    * Wrapper mode. Header and footer start null, so until they are set the item count and view
    * types equal the inner adapter's.
    */
   public MixedListAdapter(RecyclerView.Adapter innerAdapter) {
      super();
      this.mode = 1;
      this.host = innerAdapter;
      // The observer proxy is registered here, before any attach. RecyclerView's own observers are
      // later forwarded to the same inner adapter by registerAdapterDataObserver.
      innerAdapter.registerAdapterDataObserver(new AdapterObserverProxy(this, 0));
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      // In wrapper mode the inner adapter gets the attach call first, and then the layout manager
      // is captured into data. onCreateViewHolder later reads data to decide on full-span params,
      // so a layout manager set on the RecyclerView after the adapter is attached is not seen.
      switch (this.mode) {
         case 1:
            ((RecyclerView.Adapter)this.host).onAttachedToRecyclerView(recyclerView);
            this.data = recyclerView.getLayoutManager();
            if (this.data instanceof GridLayoutManager) {
               GridLayoutManager manager = (GridLayoutManager)this.data;
               // For a GridLayoutManager, a span lookup built from this adapter and the manager
               // replaces any lookup already installed.
               manager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, manager));
            }

            return;
         case 2:
         case 3:
         default:
            super.onAttachedToRecyclerView(recyclerView);
      }
   }

   @Override
   public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      switch (this.mode) {
         case 1:
            ((RecyclerView.Adapter)this.host).onDetachedFromRecyclerView(recyclerView);
            return;
         case 2:
         case 3:
         default:
            super.onDetachedFromRecyclerView(recyclerView);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (this.mode) {
         case 0:
            // Voice rows inflate through host cast to VoiceListActivity, so in mode 0 host must be
            // that activity.
            View voiceView = LayoutInflater.from((VoiceListActivity)this.host).inflate(2131559037, parent, false);
            VoiceViewHolder voiceHolder = new VoiceViewHolder(voiceView);
            voiceHolder.titleView = (TextView)voiceView.findViewById(2131364712);
            voiceHolder.subtitleView = (TextView)voiceView.findViewById(2131364671);
            voiceHolder.checkView = (ImageView)voiceView.findViewById(2131363229);
            return voiceHolder;
         case 1:
            View fixedView;
            // The negative types come from getItemViewType: -1 for the header row and -2 for the
            // footer. Every other type belongs to the inner adapter and is created by it below.
            if (viewType == -1) {
               fixedView = (ViewGroup)this.header;
            } else if (viewType == -2) {
               fixedView = (View)this.footer;
            } else {
               fixedView = null;
            }

            RecyclerView.ViewHolder wrappedHolder;
            if (fixedView != null) {
               // Staggered grids have no span lookup, so the fixed row is made full-span through
               // its layout params instead. If the view already had params, their width and height
               // are kept.
               if (this.data instanceof StaggeredGridLayoutManager) {
                  ViewGroup.LayoutParams oldParams = fixedView.getLayoutParams();
                  StaggeredGridLayoutManager.LayoutParams params;
                  if (oldParams != null) {
                     params = new StaggeredGridLayoutManager.LayoutParams(oldParams.width, oldParams.height);
                  } else {
                     // Without existing params, the view gets match_parent width and wrap_content
                     // height.
                     params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                  }

                  // header and footer take the full span
                  params.setFullSpan(true);
                  fixedView.setLayoutParams(params);
               }

               // The fixed view is wrapped as it is, with no inflation.
               wrappedHolder = new SimpleViewHolder(fixedView);
            } else {
               wrappedHolder = ((RecyclerView.Adapter)this.host).onCreateViewHolder(parent, viewType);
            }

            return wrappedHolder;
         case 2:
            // File-browser rows need host to be a ThemedActivity.
            View fileView = LayoutInflater.from((ThemedActivity)this.host).inflate(2131558918, parent, false);
            FileViewHolder fileHolder = new FileViewHolder(fileView);
            fileHolder.icon = (ImageView)fileView.findViewById(2131363009);
            fileHolder.name = (TextView)fileView.findViewById(2131364461);
            fileHolder.size = (TextView)fileView.findViewById(2131363609);
            fileHolder.date = (TextView)fileView.findViewById(2131364177);
            fileHolder.checkBox = (CheckBox)fileView.findViewById(2131362346);
            return fileHolder;
         default:
            View itemView = LayoutInflater.from((Context)this.host).inflate(2131558919, parent, false);
            // missingId follows the view being looked up, so when a lookup returns null the
            // exception names the first absent child. The lookups run in order: icon, name, size,
            // date, badge.
            int missingId = 2131362827;
            ShapeableImageView iconView = (ShapeableImageView)ViewFinder.findChildViewById(itemView, 2131362827);
            if (iconView != null) {
               missingId = 2131362828;
               TextView nameView = (TextView)ViewFinder.findChildViewById(itemView, 2131362828);
               if (nameView != null) {
                  missingId = 2131362830;
                  TextView sizeView = (TextView)ViewFinder.findChildViewById(itemView, 2131362830);
                  if (sizeView != null) {
                     missingId = 2131362832;
                     TextView dateView = (TextView)ViewFinder.findChildViewById(itemView, 2131362832);
                     if (dateView != null) {
                        missingId = 2131363643;
                        ImageView badgeView = (ImageView)ViewFinder.findChildViewById(itemView, 2131363643);
                        if (badgeView != null) {
                           // The root is cast to ConstraintLayout, so the inflated layout's root
                           // must be one.
                           ConstraintLayout layout = (ConstraintLayout)itemView;
                           ActivityFunctionAddBinding binding = new ActivityFunctionAddBinding(layout, iconView, nameView, sizeView, dateView, badgeView, 23);
                           app.fileshare.FileViewHolder shareHolder = new app.fileshare.FileViewHolder(layout);
                           shareHolder.binding = binding;
                           return shareHolder;
                        }
                     }
                  }
               }
            }

            // Reached only when a child lookup fails; getResourceName turns the tracked id into
            // its resource name for the message.
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
      }
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      // Recycle, failed-recycle and window attach/detach calls go only to the inner adapter in
      // wrapper mode. The other modes use the base behaviour.
      switch (this.mode) {
         case 1:
            ((RecyclerView.Adapter)this.host).onViewRecycled(holder);
            return;
         case 2:
         case 3:
         default:
            super.onViewRecycled(holder);
      }
   }

   @Override
   public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
      switch (this.mode) {
         case 1:
            return ((RecyclerView.Adapter)this.host).onFailedToRecycleView(holder);
         case 2:
         case 3:
         default:
            return super.onFailedToRecycleView(holder);
      }
   }

   @Override
   public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      switch (this.mode) {
         case 1:
            ((RecyclerView.Adapter)this.host).onViewAttachedToWindow(holder);
            return;
         case 2:
         case 3:
         default:
            super.onViewAttachedToWindow(holder);
      }
   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      switch (this.mode) {
         case 1:
            ((RecyclerView.Adapter)this.host).onViewDetachedFromWindow(holder);
            return;
         case 2:
         case 3:
         default:
            super.onViewDetachedFromWindow(holder);
      }
   }

   @Override
   public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      // In wrapper mode the RecyclerView's observer is registered on the inner adapter, not on
      // this one. Change notices in that mode must therefore be raised on the inner adapter;
      // notifying this wrapper reaches no observer added through this method.
      switch (this.mode) {
         case 1:
            ((RecyclerView.Adapter)this.host).registerAdapterDataObserver(observer);
            return;
         case 2:
         case 3:
         default:
            super.registerAdapterDataObserver(observer);
      }
   }

   @Override
   public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      switch (this.mode) {
         case 1:
            ((RecyclerView.Adapter)this.host).unregisterAdapterDataObserver(observer);
            return;
         case 2:
         case 3:
         default:
            super.unregisterAdapterDataObserver(observer);
      }
   }

   @Override
   public void setHasStableIds(boolean hasStableIds) {
      // Wrapper mode sets the flag on both adapters, because RecyclerView reads hasStableIds from
      // the adapter it holds, which is this wrapper.
      switch (this.mode) {
         case 1:
            ((RecyclerView.Adapter)this.host).setHasStableIds(hasStableIds);
            super.setHasStableIds(hasStableIds);
            return;
         case 2:
         case 3:
         default:
            super.setHasStableIds(hasStableIds);
      }
   }

   @Override
   public long getItemId(int position) {
      switch (this.mode) {
         case 1:
            return ((RecyclerView.Adapter)this.host).getItemId(position);
         case 2:
         case 3:
         default:
            return super.getItemId(position);
      }
   }

   @Override
   public int getItemViewType(int position) {
      // Example with a header, a footer and three inner items: the count is 5, position 0 gives
      // -1, position 4 gives -2, and position 2 asks the inner adapter for its type at 1. The
      // header test runs first, so with only a header and an empty inner adapter the single row is
      // the header.
      switch (this.mode) {
         case 1:
            if (this.header != null && position == 0) {
               position = -1;
            } else if (this.footer != null && position == this.getItemCount() - 1) {
               position = -2;
            } else {
               int innerPosition;
               if (this.header != null) {
                  innerPosition = position - 1;
               } else {
                  innerPosition = position;
               }

               position = ((RecyclerView.Adapter)this.host).getItemViewType(innerPosition);
            }

            return position;
         case 2:
         case 3:
         default:
            return super.getItemViewType(position);
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      switch (this.mode) {
         case 0:
            VoiceViewHolder voiceHolder = (VoiceViewHolder)viewHolder;
            VoiceItem voiceItem = (VoiceItem)((ArrayList)this.data).get(position);
            voiceHolder.titleView.setText(voiceItem.name);
            String subtitle = voiceItem.subtitle;
            TextView subtitleView = voiceHolder.subtitleView;
            subtitleView.setText(subtitle);
            // In mode 0, header holds the selected voice id as a String. A null id matches no row,
            // so no check mark shows.
            String selectedId = (String)this.header;
            boolean isSelected = voiceItem.id.equals(selectedId);
            int visibility;
            if (isSelected) {
               // Only the selected row shows the check mark.
               visibility = View.VISIBLE;
            } else {
               visibility = View.GONE;
            }

            voiceHolder.checkView.setVisibility(visibility);
            // Both text views take one color resolved from a theme attribute, with one attribute
            // for the selected row and another for the rest. Color.BLACK is passed as the default
            // value.
            int color;
            if (isSelected) {
               color = CommonUtils.resolveIntAttr(voiceHolder.itemView.getContext(), 2130970033, Color.BLACK);
            } else {
               color = CommonUtils.resolveIntAttr(voiceHolder.itemView.getContext(), 2130970067, Color.BLACK);
            }

            voiceHolder.titleView.setTextColor(color);
            subtitleView.setTextColor(color);
            // A new click listener carrying the bound position is set on every bind, replacing the
            // one a recycled row carried.
            voiceHolder.itemView.setOnClickListener(new ActionClickListener(position, 3, this));
            return;
         case 1:
            // Header and footer rows have nothing to bind. Other rows are shifted back by one when
            // a header exists, and then the inner adapter binds them.
            if (this.getItemViewType(position) != -1 && this.getItemViewType(position) != -2) {
               int innerPosition;
               if (this.header != null) {
                  innerPosition = position - 1;
               } else {
                  innerPosition = position;
               }

               ((RecyclerView.Adapter)this.host).onBindViewHolder(viewHolder, innerPosition);
            }

            return;
         case 2:
            FileViewHolder fileHolder = (FileViewHolder)viewHolder;
            FileItem fileItem = (FileItem)((ArrayList)this.data).get(position);
            fileHolder.name.setText(fileItem.name);
            // The size view shows the file path, and the date view shows either a fixed folder
            // label or the formatted size.
            fileHolder.size.setText(fileItem.path);
            String detailText;
            if (fileItem.directory) {
               detailText = "文件夹";
            } else {
               detailText = fileItem.formatSize();
            }

            fileHolder.date.setText(detailText);
            CheckBox checkBox = fileHolder.checkBox;
            int checkVisibility;
            // Directories hide the check box (GONE, 8) and files show it (VISIBLE, 0), so only
            // files can be ticked from the row.
            if (!fileItem.directory) {
               checkVisibility = 0;
            } else {
               checkVisibility = 8;
            }

            checkBox.setVisibility(checkVisibility);
            // The old listener is removed before the checked state is restored. Otherwise, setting
            // the state of a recycled row would fire the listener of the item it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(fileItem.selected);
            ImageView fileIcon = fileHolder.icon;
            // Each branch sets background, padding and image together, because a recycled row may
            // still carry the look of a different file type.
            if (fileItem.directory) {
               fileIcon.setBackgroundResource(2131230863);
               fileIcon.setPadding(10, 10, 10, 10);
               fileIcon.setImageResource(2131231342);
            } else {
               File file = fileItem.file;
               ThemedActivity activity = (ThemedActivity)this.host;
               // Extensions are matched on the lower-cased name, so Photo.JPG becomes photo.jpg
               // and takes the image branch. A FileItem without a File skips both extension tests
               // and goes on to the APK test.
               String lowerName = file != null ? file.getName().toLowerCase() : null;
               if (lowerName != null && (lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") || lowerName.endsWith(".png") || lowerName.endsWith(".gif") || lowerName.endsWith(".webp"))) {
                  fileIcon.setBackgroundResource(2131230880);
                  fileIcon.setPadding(0, 0, 0, 0);
                  ViewFinder.loadImage(activity, fileIcon, fileItem.file, 2131231321);
               } else if (lowerName != null && (lowerName.endsWith(".mp4") || lowerName.endsWith(".3gp") || lowerName.endsWith(".mkv") || lowerName.endsWith(".webm") || lowerName.endsWith(".avi"))) {
                  fileIcon.setBackgroundResource(2131230880);
                  fileIcon.setPadding(0, 0, 0, 0);
                  ViewFinder.loadImage(activity, fileIcon, fileItem.file, 2131231321);
               } else if (fileItem.isApkFile()) {
                  fileIcon.setBackgroundResource(2131230880);
                  fileIcon.setPadding(0, 0, 0, 0);
                  if (fileItem.iconPath != null) {
                     ViewFinder.loadImage(activity, fileIcon, fileItem.iconPath, 2131231321);
                  } else {
                     fileIcon.setPadding(10, 10, 10, 10);
                     fileIcon.setBackgroundResource(2131230863);
                     fileIcon.setImageResource(2131231321);
                  }
               } else {
                  fileIcon.setPadding(10, 10, 10, 10);
                  fileIcon.setBackgroundResource(2131230863);
                  fileIcon.setImageResource(2131231321);
               }
            }

            // Click, long-click and check listeners are attached only when the item listener held
            // in header is set.
            if ((FileItemListener)this.header != null) {
               fileHolder.itemView.setOnClickListener(new ItemActionListener(this, fileItem, position, 2));
               fileHolder.itemView.setOnLongClickListener(new LongClickHandler(this, fileItem, position));
               checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, fileItem));
            }

            return;
         default:
            app.fileshare.FileViewHolder shareHolder = (app.fileshare.FileViewHolder)viewHolder;
            app.fileshare.FileInfo fileInfo = (app.fileshare.FileInfo)((ArrayList)this.data).get(position);
            // The type must be non-null, since it is lower-cased without a check.
            String fileType = fileInfo.type.toLowerCase();
            ((ImageView)shareHolder.binding.badge).setVisibility(View.GONE);
            // Images and videos load the file at path through Glide with center crop, using one
            // drawable as both placeholder and error image.
            if ("image".equals(fileType)) {
               ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with((Context)this.host).load(new File(fileInfo.path)).placeholder(2131231902)).error(2131231902)).centerCrop()).into((ShapeableImageView)shareHolder.binding.icon);
            } else if ("video".equals(fileType)) {
               ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with((Context)this.host).load(new File(fileInfo.path)).placeholder(2131231902)).error(2131231902)).centerCrop()).into((ShapeableImageView)shareHolder.binding.icon);
               ((ImageView)shareHolder.binding.badge).setVisibility(View.VISIBLE);
            } else {
               // Other types map to an index and then to a drawable. An unknown type such as
               // "text" keeps the default icon.
               ShapeableImageView typeIconView = (ShapeableImageView)shareHolder.binding.icon;
               int iconType = -1;
               switch (fileType.toLowerCase()) {
                  case "archive":
                     iconType = 0;
                     break;
                  case "audio":
                     iconType = 1;
                     break;
                  case "image":
                     iconType = 2;
                     break;
                  case "video":
                     iconType = 3;
                     break;
                  case "document":
                     iconType = 4;
                     break;
                  default:
                     break;
               }

               int iconRes = 2131231321;
               switch (iconType) {
                  case 0:
                     iconRes = 2131230958;
                     break;
                  case 1:
                     iconRes = 2131231125;
                     break;
                  case 2:
                     iconRes = 2131231399;
                     break;
                  case 3:
                     iconRes = 2131231717;
                     break;
                  case 4:
                     iconRes = 2131231270;
                     break;
                  default:
                     break;
               }

               typeIconView.setImageResource(iconRes);
            }

            ((TextView)shareHolder.binding.nameView).setText(fileInfo.name);
            // Sizes use binary units with "#.00", which always prints two decimals: 512 gives
            // 512.00B, 1536 gives 1.50KB (1536 / 1024) and 1048576 gives 1.00MB. Exactly zero is
            // special-cased to 0B.
            DecimalFormat sizeFormat = new DecimalFormat("#.00");
            long size = fileInfo.size;
            String sizeText;
            if (size == 0L) {
               sizeText = "0B";
            } else if (size < 1024L) {
               sizeText = sizeFormat.format((double)size) + "B";
            } else if (size < 1048576L) {
               sizeText = sizeFormat.format((double)size / 1024.0D) + "KB";
            } else if (size < 1073741824L) {
               sizeText = sizeFormat.format((double)size / 1048576.0D) + "MB";
            } else {
               sizeText = sizeFormat.format((double)size / 1.073741824E9D) + "GB";
            }

            ((TextView)shareHolder.binding.sizeView).setText(sizeText);
            // lastModified is read as milliseconds since the epoch and shown to the minute,
            // formatted for the device's default locale.
            String dateText = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())).format(new Date(fileInfo.lastModified));
            ((TextView)shareHolder.binding.dateView).setText(dateText);
            // Both listeners capture the item and its position at bind time.
            shareHolder.itemView.setOnClickListener(new ClickDispatcher(this, fileInfo, position, 13));
            shareHolder.itemView.setOnLongClickListener(new ItemLongClickListener(position, 5, this, fileInfo));
      }
   }

   @Override
   public final int getItemCount() {
      switch (this.mode) {
         case 0:
            return ((ArrayList)this.data).size();
         case 1:
            int count = ((RecyclerView.Adapter)this.host).getItemCount();
            int extra;
            if (this.header != null) {
               extra = 1;
            } else {
               extra = 0;
            }

            count += extra;
            if (this.footer != null) {
               extra = 1;
            } else {
               extra = 0;
            }

            return count + extra;
         case 2:
            return ((ArrayList)this.data).size();
         default:
            return ((ArrayList)this.data).size();
      }
   }

   /**
    * Counts rows whose selected flag is set, holding the list's monitor during the loop. It is
    * meaningful only in mode 2, where data holds FileItem objects, and it returns 0 for an empty
    * list.
    */
   public int countSelected() {
      int count;
      synchronized ((ArrayList)this.data) {
         count = 0;
         for (FileItem item : (ArrayList<FileItem>)this.data) {
            if (item.selected) {
               count++;
            }
         }
      }

      return count;
   }

   /**
    * Gives every item the same flag, then notifies this adapter so the visible rows rebind their
    * check boxes.
    */
   public void selectAll(boolean selected) {
      Iterator iterator = ((ArrayList)this.data).iterator();

      FileItem item;
      while(iterator.hasNext()) {
         item = (FileItem)iterator.next();
         item.selected = selected;
      }

      this.notifyDataSetChanged();
   }

   /**
    * The change is announced through the inner adapter, because in wrapper mode the RecyclerView's
    * observer sits there. A new header adds one row and moves every inner row down by one.
    */
   public void setHeader(ViewGroup headerView) {
      this.header = headerView;
      ((RecyclerView.Adapter)this.host).notifyDataSetChanged();
   }

   /**
    * Works like setHeader; passing null removes the footer row.
    */
   public void setFooter(View footerView) {
      this.footer = footerView;
      ((RecyclerView.Adapter)this.host).notifyDataSetChanged();
   }
}
