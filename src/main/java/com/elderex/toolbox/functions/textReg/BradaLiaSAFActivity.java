/*
 * Turns the UriList extra into LocalMedia entries whose path is each Uri's string form. It then
 * opens a picker dialog with those entries preselected, a cap of ten, and an ActionCallback tagged
 * 17 as its listener.
 */
package com.elderex.toolbox.functions.textReg;

import app.ThemedActivity;

import app.cache2.ActionCallback;

import app.image.DialogBuilder;

import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class BradaLiaSAFActivity extends ThemedActivity {
    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra("UriList");
        ArrayList<LocalMedia> images = new ArrayList<>();
        // A missing or empty extra gives an empty preselection instead of failing.
        if (uris != null && !uris.isEmpty()) {
            for (Uri uri : uris) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(uri.toString());
                images.add(localMedia);
            }
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.mode = 2;
        builder.type = 0;
        builder.setMaxCount(10);
        builder.selected = images;
        builder.listener = new ActionCallback(this, 17);
        builder.build().show();
    }

}
