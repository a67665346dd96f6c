package app.imageitem;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter2.MultiTypeAdapter;
import app.imagecompress.ImageViewHolder;

import com.elderex.toolbox.functions.photoviewer.PhotoViewerActivity;

/**
 * A tap on a row of the image compressor's list (adapter type 7) opens that image in the photo
 * viewer, titled with its file name.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final ImageViewHolder holder;
    public final int kind;

    public HolderClickListener(ImageViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Uri uri = (Uri) ((List) ((MultiTypeAdapter) holder.getBindingAdapter()).items).get(position);
        Intent intent = new Intent(view.getContext(), PhotoViewerActivity.class);
        intent.putExtra("image_url", uri.toString());
        intent.putExtra("image_title", uri.getLastPathSegment());
        view.getContext().startActivity(intent);
    }
}
