/*
 * Binds a caller-owned list of download_task entries to a RecyclerView, where each task's own view
 * type picks one of four rows. These are a progress card with an action button and progress bar, a
 * thumbnail card with an open or retry button, a plain text row, and one shared header.
 * onCreateViewHolder builds a holder for each type. onBindViewHolder fills it by holder class, may
 * correct a stale task status first, and attaches click listeners that carry this adapter, the
 * task and the position. updateItemStatus redraws the status controls of a progress card.
 */
package app.download.ui;

import com.google.android.material.color.MaterialColors;
import action.ItemActionClickListener;
import app.binding.ActivityDownloadBinding;
import app.binding.HomeScreenBinding;
import app.grid.adapter.SimpleViewHolder;
import app.text.StringUtils;
import app.list.ClickDispatcher;
import app.ui.longclick.ItemLongClickListener;
import app.media.CallbackDispatcher;
import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.entity.download_task;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Held without copying, so changes the caller makes show up here. Every element is cast to
    * download_task, and list order is adapter position.
    */
   public final ArrayList tasks;
   public TaskActionListener listener;
   /**
    * Must be set before any type 3 row is created, because onCreateViewHolder reads its root and
    * throws NullPointerException while it is null.
    */
   public ActivityDownloadBinding headerBinding;
   public boolean selectionMode = false;
   public int spanCount = 0;
   public final FragmentActivity fragment;
   /**
    * Maps an adapter position to the last progress-card holder bound there. Each bind puts a new
    * entry, replacing the previous holder for that position, and nothing here removes entries.
    */
   public final HashMap holders = new HashMap<>();
   /**
    * Card colors for checked and unchecked tasks, resolved once from theme attributes with -1 as
    * the fallback when an attribute cannot be resolved.
    */
   public final int checkedColor;
   public final int normalColor;

   public DownloadTaskAdapter(FragmentActivity fragment, ArrayList tasks) {
      this.fragment = fragment;
      this.tasks = tasks;
      this.normalColor = MaterialColors.getColor(fragment, 2130968765, -1);
      this.checkedColor = MaterialColors.getColor(fragment, 2130968766, -1);
      MaterialColors.getColor(fragment, 2130968740, -1);
   }

   // Shows the action icon, spinner and speed text that fit the task's status.
   public static void updateItemStatus(ItemViewHolder holder, download_task task) {
      // Only statuses 1, 6, 0, 2 and 5 touch the button, spinner and hint, so any other status
      // keeps whatever state the recycled view had. Status 6 leaves the hint text unchanged. The
      // progress bar and status text at the end are refreshed for every status.
      if (task.getStatus() == 1) {
         ((AppCompatImageButton)holder.binding.startButton).setImageResource(2131231505);
         ((AppCompatImageButton)holder.binding.startButton).setVisibility(View.VISIBLE);
         ((ProgressBar)holder.binding.progressIndicator).setVisibility(View.INVISIBLE);
         ((TextView)holder.binding.hintText).setVisibility(View.VISIBLE);
         ((TextView)holder.binding.hintText).setText(task.getSpeed());
      } else if (task.getStatus() == 6) {
         ((AppCompatImageButton)holder.binding.startButton).setImageResource(2131231505);
         ((AppCompatImageButton)holder.binding.startButton).setVisibility(View.INVISIBLE);
         ((ProgressBar)holder.binding.progressIndicator).setVisibility(View.VISIBLE);
      } else if (task.getStatus() == 0 || task.getStatus() == 2) {
         ((AppCompatImageButton)holder.binding.startButton).setImageResource(2131231539);
         ((AppCompatImageButton)holder.binding.startButton).setVisibility(View.VISIBLE);
         ((ProgressBar)holder.binding.progressIndicator).setVisibility(View.INVISIBLE);
         ((TextView)holder.binding.hintText).setVisibility(View.GONE);
      } else if (task.getStatus() == 5) {
         ((AppCompatImageButton)holder.binding.startButton).setImageResource(2131231577);
         ((AppCompatImageButton)holder.binding.startButton).setVisibility(View.VISIBLE);
         ((ProgressBar)holder.binding.progressIndicator).setVisibility(View.INVISIBLE);
         ((TextView)holder.binding.hintText).setVisibility(View.GONE);
      }

      ((ProgressBar)holder.binding.progressSeekBar).setProgress(task.getPercentage());
      ((TextView)holder.binding.statusText).setText(task.getInfo());
   }

   @Override
   public final int getItemCount() {
      return this.tasks.size();
   }

   /**
    * onCreateViewHolder maps this value to a layout: 1 gives the text row, 2 the thumbnail card, 3
    * the header, and 0 or any other value the progress card.
    */
   @Override
   public final int getItemViewType(int position) {
      return ((download_task)this.tasks.get(position)).getViewtype();
   }

   /**
    * Dispatches by holder class rather than view type, so header holders get no binding here. Each
    * branch resets visibility and listeners because holders are recycled across positions.
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      download_task task = (download_task) this.tasks.get(position);
      if (holder instanceof ItemViewHolder) {
         ItemViewHolder itemHolder = (ItemViewHolder)holder;
         // Records the holder under its current position, which lets code holding the adapter
         // reach a visible progress card by index.
         this.holders.put(position, itemHolder);
         ((TextView)itemHolder.binding.contentText).setText(task.getTitle());
         ((TextView)itemHolder.binding.statusText).setText(task.getInfo());
         ((ImageView)itemHolder.binding.previewImage).setImageResource(task.getIcon_res());
         ((AppCompatImageButton)itemHolder.binding.startButton).setVisibility(View.VISIBLE);
         ((ProgressBar)itemHolder.binding.progressIndicator).setVisibility(View.INVISIBLE);
         // A task left at status 0 with progress is marked finished if its file is complete, else resumed.
         if (task.getPercentage() > 0 && task.getStatus() == 0) {
            if (task.getPath() != null) {
               File file = new File(task.getPath());
               if (file.exists() && file.length() > 0L) {
                  // Completion needs a known size; with size 0 or less, an existing file still
                  // resumes as status 1. With size 1000, a file of length 1000 gives status 3 and
                  // one of length 600 gives status 1. The task object itself changes, so the new
                  // status stays in the list.
                  if (task.getSize() > 0L && file.length() >= task.getSize()) {
                     task.setStatus(3);
                  } else {
                     task.setStatus(1);
                  }
               } else {
                  task.setStatus(1);
               }
            } else {
               task.setStatus(1);
            }
         }

         // Runs after the status correction above so the icons match the corrected status.
         updateItemStatus(itemHolder, task);
         ((CardView)itemHolder.binding.root).setCardBackgroundColor(task.getBackground_color());
         ((CardView)itemHolder.binding.previewCard).setOnClickListener(new ClickDispatcher(this, task, itemHolder, position, 17));
         ((CardView)itemHolder.binding.previewCard).setOnLongClickListener(new ItemLongClickListener(this, task, itemHolder, 2));
         CardView contentCard=((CardView)itemHolder.binding.previewCard);
         // The preview card shows the checked color while the task is checked, and the normal
         // color otherwise.
         contentCard.setCardBackgroundColor(task.isChecked() ? this.checkedColor : this.normalColor);
         ((AppCompatImageButton)itemHolder.binding.startButton).setOnClickListener(new ItemActionClickListener(this, task, position, 1));
      } else if (holder instanceof TaskViewHolder) {
         TaskViewHolder taskHolder = (TaskViewHolder)holder;
         ((TextView)taskHolder.binding.emailInput).setText(task.getTitle());
         ((CardView)taskHolder.binding.tagChip).setCardBackgroundColor(task.isChecked() ? this.checkedColor : this.normalColor);
         ((ImageView)taskHolder.binding.toolbar).setVisibility(View.INVISIBLE);
         ((CardView)taskHolder.binding.tagChip).setOnLongClickListener(new ItemLongClickListener(this, task, taskHolder, 1));
         ((CardView)taskHolder.binding.tagChip).setOnClickListener(new ClickDispatcher(this, task, taskHolder, position, 18));
         // A status 4 task gets the kind 0 action, which reopens the download dialog, plus a
         // different title color and the strike-through paint flag (16). The else branch clears
         // that flag with & -17, since a recycled TextView may still carry it from a deleted task.
         if (task.getStatus() == 4) {
            ((TextView)taskHolder.binding.avatarImage).setText("\u5df2\u5220\u9664");
            ((MaterialButton)taskHolder.binding.nameInput).setText("\u91cd\u8bd5");
            ((MaterialButton)taskHolder.binding.nameInput).setOnClickListener(new ActionClickListener(this, task, 0));
            ((TextView)taskHolder.binding.emailInput).setTextColor(MaterialColors.getColor(this.fragment, 2130969911,-1));
            ((TextView)taskHolder.binding.emailInput).setPaintFlags(((TextView)taskHolder.binding.emailInput).getPaintFlags() | 16);
         } else {
            ((MaterialButton)taskHolder.binding.nameInput).setOnClickListener(new ActionClickListener(this, task, 1));
            ((MaterialButton)taskHolder.binding.nameInput).setText("\u6253\u5f00");
            ((TextView)taskHolder.binding.avatarImage).setText(task.getInfo());
            ((TextView)taskHolder.binding.emailInput).setTextColor(MaterialColors.getColor(this.fragment, 2130970067,-1));
            ((TextView)taskHolder.binding.emailInput).setPaintFlags(((TextView)taskHolder.binding.emailInput).getPaintFlags() & -17);
         }

         // A task's own icon takes precedence over the type-based preview and is loaded with
         // Glide, which ties the request to the activity's lifecycle.
         if (task.hasIcon()) {
            ((ImageView)taskHolder.binding.actionButton).setVisibility(View.INVISIBLE);
            ((ImageView)taskHolder.binding.rootView).setVisibility(View.VISIBLE);
            ((CardView)taskHolder.binding.switchToggle).setCardBackgroundColor(0);
            Glide.with(this.fragment).load(task.getIcon()).into(((ImageView)taskHolder.binding.rootView));
         } else {
            // The overlay image was hidden earlier in this bind, so only type 0 rows without a
            // custom icon show it.
            if (task.getFileType() == 0) {
               ((ImageView)taskHolder.binding.toolbar).setVisibility(View.VISIBLE);
            }

            // Other types show their resource icon on the task's background color. Types 0 and 1
            // load the file at the task's path as a thumbnail, using the same drawable as both
            // placeholder and error image.
            if (task.getFileType() != 0 && task.getFileType() != 1) {
               ((CardView)taskHolder.binding.switchToggle).setCardBackgroundColor(task.getBackground_color());
               ((ImageView)taskHolder.binding.rootView).setVisibility(View.INVISIBLE);
               ((ImageView)taskHolder.binding.actionButton).setImageResource(task.getIcon_res());
               ((ImageView)taskHolder.binding.actionButton).setVisibility(View.VISIBLE);
            } else {
               ((ImageView)taskHolder.binding.actionButton).setVisibility(View.INVISIBLE);
               ((ImageView)taskHolder.binding.rootView).setVisibility(View.VISIBLE);
               ((CardView)taskHolder.binding.switchToggle).setCardBackgroundColor(0);
               ((RequestBuilder)((RequestBuilder) Glide.with(this.fragment).load(task.getPath()).error(2131231902)).placeholder(2131231902)).into(((ImageView)taskHolder.binding.rootView));
            }
         }
      } else if (holder instanceof TextViewHolder) {
         // Text rows show only the task title.
         TextViewHolder textHolder = (TextViewHolder)holder;
         ((TextView) textHolder.binding.target).setText(task.getTitle());
      }

   }

   /**
    * Types 1 and 2 are inflated by hand, and each required child is looked up by ID. A missing
    * child throws a NullPointerException that names its resource.
    */
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Object holder;
      if (viewType == 0) {
         ActivityDownloadBinding binding = ActivityDownloadBinding.inflateWithParent(LayoutInflater.from(parent.getContext()), parent);
         holder = new ItemViewHolder((CardView)binding.root);
         ((ItemViewHolder)holder).binding = binding;
      } else if (viewType == 1) {
         View view = StringUtils.inflate(parent, 2131558906, parent, false);
         TextView titleView = (TextView)ViewFinder.findOptionalViewById(view, 2131364447);
         if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364447)));
         }

         TextViewHolder textHolder = new TextViewHolder((ConstraintLayout)view);
         textHolder.binding = new CallbackDispatcher(24, (ConstraintLayout)view, titleView);
         holder = textHolder;
      } else if (viewType == 2) {
         View view = StringUtils.inflate(parent, 2131558905, parent, false);
         ImageView avatarImage = (ImageView)ViewFinder.findOptionalViewById(view, 2131361983);
         if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131361983)));
         }

         CardView iconCard = (CardView)ViewFinder.findOptionalViewById(view, 2131362994);
         if (iconCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362994)));
         }

         ImageView iconImage = (ImageView)ViewFinder.findOptionalViewById(view, 2131363005);
         if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363005)));
         }

         MaterialButton openButton = (MaterialButton)ViewFinder.findOptionalViewById(view, 2131363019);
         if (openButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363019)));
         }

         ImageView markerImage = (ImageView)ViewFinder.findOptionalViewById(view, 2131363067);
         if (markerImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363067)));
         }

         // The inflated root is itself the CardView and serves as the holder's item view.
         CardView switchToggle=(CardView)view;
         TextView nameInput = (TextView)ViewFinder.findOptionalViewById(view, 2131364447);
         if (nameInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364447)));
         }

         TextView emailInput = (TextView)ViewFinder.findOptionalViewById(view, 2131364459);
         if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364459)));
         }

         HomeScreenBinding binding = new HomeScreenBinding(switchToggle, avatarImage, iconCard, iconImage, openButton, markerImage, switchToggle, nameInput, emailInput);
         TaskViewHolder taskHolder = new TaskViewHolder(switchToggle);
         taskHolder.binding = binding;
         holder = taskHolder;
      } else if (viewType == 3) {
         // The header view is reused, so it is detached from any previous parent first.
         HorizontalScrollView scrollView = (HorizontalScrollView) headerBinding.root;
         // Every type 3 holder wraps the same view object from headerBinding, so only one header
         // row can be attached at a time.
         holder = new SimpleViewHolder(scrollView);
         if (scrollView.getParent() != null) {
            ((ViewGroup) scrollView.getParent()).removeView(scrollView);
         }
      } else {
         // Unknown view types fall back to the progress card, the same as type 0.
         ActivityDownloadBinding binding = ActivityDownloadBinding.inflateWithParent(LayoutInflater.from(parent.getContext()), parent);
         holder = new ItemViewHolder((CardView)binding.root);
         ((ItemViewHolder)holder).binding = binding;
      }

      return (RecyclerView.ViewHolder) holder;
   }
}
