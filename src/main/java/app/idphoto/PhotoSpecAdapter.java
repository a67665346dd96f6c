/*
 * One adapter class serves two lists, chosen by mode. Mode 0 shows items as Integer colours drawn
 * as round swatches. Any other mode shows LabeledSize entries as cards with a name and a width x
 * height line. selectedPosition decides which row is drawn highlighted. Colour taps go to
 * IdPhotoSizeClickListener and size taps to ActionClickListener with code 6, and both reach the
 * screen through host.
 */
package app.idphoto;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.idphoto.listeners.IdPhotoConfigMenuListener;
import app.label.LabeledSize;
import app.subscription.ActionClickListener;
import app.theme2.CommonUtils;

import com.google.android.material.card.MaterialCardView;

import app.text.StringUtils;

import app.compat.ContextResources;

import java.util.ArrayList;

public final class PhotoSpecAdapter extends RecyclerView.Adapter {
    // 0：背景颜色列表；其他：证件照尺寸列表
    public final int mode;
    /**
     * Element type follows mode: Integer colours for 0, LabeledSize otherwise. It must be assigned
     * before the list asks for its count, because getItemCount reads it directly.
     */
    public ArrayList items;
    /**
     * Starts at 0, so the first row is drawn highlighted until this is changed.
     */
    public int selectedPosition;
    /**
     * Owner whose activity the click listeners update; while it is null, colour taps are ignored.
     */
    public IdPhotoConfigMenuListener host;

    public PhotoSpecAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                PlainViewHolder plainVh = (PlainViewHolder) holder;
                // The cast and unboxing need every element in mode 0 to be a non-null Integer
                // colour.
                int color = (Integer) items.get(position);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // An oval gives a round swatch.
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(color);
                // The selected swatch gets a 6 px ring in one theme colour and the others a 3 px
                // ring in another, with Color.BLUE passed as the default.
                if (selectedPosition == position) {
                    gradientDrawable.setStroke(6, CommonUtils.resolveIntAttr(plainVh.container.getContext(), 2130970033, Color.BLUE));
                } else {
                    gradientDrawable.setStroke(3, CommonUtils.resolveIntAttr(plainVh.container.getContext(), 2130969866, Color.BLUE));
                }
                plainVh.container.setBackground(gradientDrawable);
                // The colour goes in as the listener's index argument and the row position as
                // selected.
                plainVh.itemView.setOnClickListener(new IdPhotoSizeClickListener(this, color, position));
                break;
            default:
                SizeViewHolder sizeVh = (SizeViewHolder) holder;
                LabeledSize currentSize = (LabeledSize) items.get(position);
                sizeVh.titleView.setText(currentSize.name);
                // For example, width 295 and height 413 give the text 295x413.
                String formatSize = currentSize.width + "x" + currentSize.height;
                sizeVh.sizeView.setText(formatSize);
                MaterialCardView card = sizeVh.card;
                int bgColor = CommonUtils.resolveIntAttr(card.getContext(), 2130969791, Color.BLUE);
                int strokeColor = CommonUtils.resolveIntAttr(card.getContext(), 2130969866, Color.BLUE);
                // The selected card gets a filled theme background and a 2 px stroke of colour 0,
                // which is fully transparent. Other cards are white with a 3 px themed stroke.
                if (position == selectedPosition) {
                    card.setCardBackgroundColor(bgColor);
                    card.setStrokeColor(0);
                    card.setStrokeWidth(2);
                    sizeVh.titleView.setTextColor(CommonUtils.resolveIntAttr(card.getContext(), 2130970067, Color.BLUE));
                    sizeVh.sizeView.setTextColor(CommonUtils.resolveIntAttr(card.getContext(), 2130970067, Color.BLUE));
                } else {
                    card.setCardBackgroundColor(ContextResources.getColor(sizeVh.itemView.getContext(), android.R.color.white));
                    card.setStrokeColor(strokeColor);
                    card.setStrokeWidth(3);
                    sizeVh.titleView.setTextColor(CommonUtils.resolveIntAttr(card.getContext(), 2130970067, Color.BLUE));
                    sizeVh.sizeView.setTextColor(CommonUtils.resolveIntAttr(card.getContext(), 2130969911, Color.BLUE));
                }
                // Elevation is cleared in both states so cards are drawn flat.
                card.setCardElevation(0.0F);
                // The listener gets the size, its row position and code 6.
                sizeVh.itemView.setOnClickListener(new ActionClickListener(this, currentSize, position, 6));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type follows mode, not viewType. onBindViewHolder's casts hold because mode
        // is final, so each adapter makes and binds one holder type.
        switch (mode) {
            case 0:
                View deckView = StringUtils.inflate(parent,  2131558885, parent, false);
                PlainViewHolder vh = new PlainViewHolder(deckView);
                // container receives the round GradientDrawable when the row is bound.
                vh.container = deckView.findViewById( 2131362428);
                return vh;
            default:
                View sizeView = StringUtils.inflate(parent, 2131559007,parent, false);
                SizeViewHolder svh = new SizeViewHolder(sizeView);
                svh.card = (MaterialCardView) sizeView.findViewById( 2131362305);
                svh.titleView = (TextView) sizeView.findViewById( 2131364345);
                svh.sizeView = (TextView) sizeView.findViewById( 2131364335);
                return svh;
        }
    }
}
