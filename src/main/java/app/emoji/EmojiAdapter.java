/*
 * Binds the activity's emoji list into a RecyclerView of card rows. Each card gets a selected or
 * normal color pair and a click listener that carries the row's position and item. The adapter
 * keeps no list of its own. Count, ids and bound items are read from activity.emojiList on every
 * call, so that list must be changed before the adapter is notified. The four colors are fixed
 * when the adapter is built.
 */
package app.emoji;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.subscription.ActionClickListener;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import ui.support.CallbackHolder;

public final class EmojiAdapter extends RecyclerView.Adapter {
   public final emojiChooseActivity activity;
   public final int normalBackgroundColor;
   public final int normalTextColor;
   public final int selectedBackgroundColor;
   public final int selectedTextColor;

   public EmojiAdapter(emojiChooseActivity activity) {
      this.activity = activity;
      this.selectedTextColor = Color.WHITE;
      // Theme color attributes, black when unresolved
      this.normalTextColor = app.theme2.CommonUtils.resolveIntAttr(activity, 2130969911, Color.BLACK);
      this.selectedBackgroundColor = app.theme2.CommonUtils.resolveIntAttr(activity, 2130970033, Color.BLACK);
      this.normalBackgroundColor = app.theme2.CommonUtils.resolveIntAttr(activity, 2130968796, Color.BLACK);
   }

   public int getItemCount() {
      return this.activity.emojiList.size();
   }

   /**
    * Returns the item's own id rather than its position, so an id stays with its emoji when rows
    * move; RecyclerView only uses this when stable ids are turned on.
    */
   public long getItemId(int position) {
      return this.activity.emojiList.get(position).id;
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      BindingViewHolder viewHolder = (BindingViewHolder)holder;
      EmojiItem item = this.activity.emojiList.get(position);
      // Both branches set both colors because a recycled holder keeps whatever colors its previous
      // item left on it.
      if (item.selected) {
         ((CardView)viewHolder.binding.primary).setCardBackgroundColor(this.selectedBackgroundColor);
         ((TextView)viewHolder.binding.secondary).setTextColor(this.selectedTextColor);
      } else {
         ((CardView)viewHolder.binding.primary).setCardBackgroundColor(this.normalBackgroundColor);
         ((TextView)viewHolder.binding.secondary).setTextColor(this.normalTextColor);
      }

      ((TextView)viewHolder.binding.secondary).setText(item.name);
      ((CardView)viewHolder.binding.primary).setOnClickListener(new ActionClickListener(position, 9, this, item));
   }

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view is inflated without attaching so RecyclerView can add it itself; the layout's
      // root must be a CardView for the cast below.
      View view = LayoutInflater.from(this.activity).inflate(2131558961, parent, false);
      CardView cardView = (CardView)view;
      int id = R.id.tvName;
      TextView tvName = (TextView)views.ViewFinder.findChildViewById(view, R.id.tvName);
      // A layout without the tvName child fails here, at creation, with the resource name of the
      // missing id in the message.
      if (tvName == null) {
         String missingId = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // onBindViewHolder casts binding.primary to CardView and binding.secondary to TextView,
         // so those slots must hold the card and tvName.
         CallbackHolder binding = new CallbackHolder(cardView, cardView, tvName, 11);
         BindingViewHolder viewHolder = new BindingViewHolder(cardView);
         // The binding must be set before the holder is returned, because onBindViewHolder reads
         // it without a null check.
         viewHolder.binding = binding;
         return viewHolder;
      }
   }
}
