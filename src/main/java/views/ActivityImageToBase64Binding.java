package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.elderex.toolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** Parsed resource list screen: type filter chips, the list, the download button and the toolbar. */
public final class ActivityImageToBase64Binding {
    public final ConstraintLayout root;
    public final Chip allChip;
    public final Chip audioChip;
    public final ChipGroup chipGroup;
    public final MaterialButton downloadButton;
    public final Chip imageChip;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final Chip videoChip;
    // The same view under the name the click listener reads.
    public final Chip chipAll;
    // The same view under the name the click listener reads.
    public final Chip chipAudio;
    // The same view under the name the click listener reads.
    public final Chip chipImage;
    // The same view under the name the click listener reads.
    public final Chip chipVideo;

    public ActivityImageToBase64Binding(ConstraintLayout root, Chip allChip, Chip audioChip, ChipGroup chipGroup, MaterialButton downloadButton, Chip imageChip, RecyclerView recyclerView, Toolbar toolbar, Chip videoChip) {
        this.root = root;
        this.allChip = allChip;
        this.audioChip = audioChip;
        this.chipGroup = chipGroup;
        this.downloadButton = downloadButton;
        this.imageChip = imageChip;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.videoChip = videoChip;
        this.chipAll = allChip;
        this.chipAudio = audioChip;
        this.chipImage = imageChip;
        this.chipVideo = videoChip;
    }

    public static ActivityImageToBase64Binding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_parser_resource_list, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.resourceListView;
            Chip allChip = (Chip) ViewFinder.findChildViewById(view, R.id.resourceListView);
            if (allChip == null) break findViews;
            id = R.id.audioChip;
            Chip audioChip = (Chip) ViewFinder.findChildViewById(view, R.id.audioChip);
            if (audioChip == null) break findViews;
            id = R.id.chipGroup;
            ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(view, R.id.chipGroup);
            if (chipGroup == null) break findViews;
            id = R.id.downloadButton;
            MaterialButton downloadButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.downloadButton);
            if (downloadButton == null) break findViews;
            id = R.id.imageChip;
            Chip imageChip = (Chip) ViewFinder.findChildViewById(view, R.id.imageChip);
            if (imageChip == null) break findViews;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) break findViews;
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            id = R.id.videoChip;
            Chip videoChip = (Chip) ViewFinder.findChildViewById(view, R.id.videoChip);
            if (videoChip == null) break findViews;
            return new ActivityImageToBase64Binding((ConstraintLayout) view, allChip, audioChip, chipGroup, downloadButton, imageChip, recyclerView, toolbar, videoChip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
