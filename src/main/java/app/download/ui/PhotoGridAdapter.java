/*
 * Binds a grid of picked LocalMedia items in which some cells are buttons. Items whose getNum() is
 * 10000 use the item_button layout, and a click there is passed to ClickDispatcher type 0. All
 * other items show a rounded image loaded from the item's real path, with click, long-click and
 * check-mark listeners attached. The fields are public and filled in from outside, and every bind
 * casts items to LocalMedia.
 */
package app.download.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.R;

import java.util.ArrayList;

import app.ThemedActivity;
import app.toolbox.upload.ToolboxCallbackHolder;
import app.adapter.ClickHandler;
import app.adapter2.LongClickHandler;
import app.ui.dispatch.ActionClickListener;
import views.ViewFinder;

public final class PhotoGridAdapter extends RecyclerView.Adapter {

    public ThemedActivity context;
    /**
     * Backing list that DragSwipeCallback reorders in place. A null list counts as empty.
     */
    public ArrayList items;
    public ToolboxCallbackHolder listener;
    /**
     * Applied to all four corners of each image cell on every bind.
     */
    public int cornerRadius;
    public ItemTouchHelper touchHelper;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 1 selects item_button and 0 selects item_image. onCreateViewHolder also maps
        // any other type to item_image.
        if (((LocalMedia) items.get(position)).getNum() == 10000) {
            return 1;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
                break;
            case 1:
                holder = new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_button, parent, false));
                break;
            default:
                holder = new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
                break;
        }
        // Holders are marked non-recyclable, so RecyclerView does not reuse them for other
        // positions.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        if (((LocalMedia) items.get(position)).getNum() == 10000) {
            photoHolder.removeButton.setOnClickListener(new ClickDispatcher(this, 0));
        } else {
            photoHolder.image.topLeftRadius = cornerRadius;
            photoHolder.image.topRightRadius = cornerRadius;
            photoHolder.image.bottomRightRadius = cornerRadius;
            photoHolder.image.bottomLeftRadius = cornerRadius;
            // invalidate redraws the image with the radii just set.
            photoHolder.image.invalidate();
            // Each bind creates new listeners, and each captures the position at bind time.
            ActionClickListener checkMarkListener = new ActionClickListener(position, 4, this);
            photoHolder.checkMark.setOnClickListener(checkMarkListener);
            LongClickHandler longClickListener = new LongClickHandler(9, this, photoHolder);
            photoHolder.image.setOnLongClickListener(longClickListener);
            String url = ((LocalMedia) items.get(position)).getRealPath();
            ViewFinder.loadImage(context, photoHolder.image, url, R.drawable.bj_default);
            ClickHandler imageClickListener = new ClickHandler(25, this, photoHolder);
            photoHolder.image.setOnClickListener(imageClickListener);
        }
    }
}
