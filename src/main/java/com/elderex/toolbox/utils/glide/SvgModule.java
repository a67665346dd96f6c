package com.elderex.toolbox.utils.glide;

import app.decode.Holder;

import views.ViewFinder;

import app.source.Source;

import app.media3.FrameProcessor;

import app.binding.ActivityDownloadBinding;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import java.io.InputStream;

/**
 * glide 读取svg
 */
public class SvgModule extends ViewFinder {

    /**
     * The decoder turns an InputStream into a Source and the transcoder turns that Source into a
     * PictureDrawable, so SVG loads end as a PictureDrawable.
     */
    @Override
    public final void registerComponents(Context context, com.bumptech.glide.Glide glide, ActivityDownloadBinding registry) {
        // Register the transcoder and the decoder for Svg
        registry.register(Source.class, PictureDrawable.class, new FrameProcessor(25));
        registry.append("legacy_append", InputStream.class, Source.class, new Holder(3));
    }
}
