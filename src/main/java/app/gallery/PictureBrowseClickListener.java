/*
 * Click handler that toggles the toolbar of the picture-browse activity hosting the given adapter;
 * both branches do the same thing, so the type value does not change the result.
 */
package app.gallery;

import android.view.View;

import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;

public final class PictureBrowseClickListener implements View.OnClickListener {

    public final int type;
    public final BrowsePagerAdapter adapter;

    public PictureBrowseClickListener(BrowsePagerAdapter browsePagerAdapter, int type) {
        this.type = type;
        this.adapter = browsePagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // adapter.host must be a galleryPicturesBrowseActivity, or this cast throws
                // ClassCastException.
                galleryPicturesBrowseActivity.toggleToolbar((galleryPicturesBrowseActivity) this.adapter.host);
                return;
            default:
                galleryPicturesBrowseActivity.toggleToolbar((galleryPicturesBrowseActivity) this.adapter.host);
                return;
        }
    }
}
