/*
 * Glide app module that adds a two-step path for loading images. An InputStream is first decoded
 * into a Source resource, and that Source is then transcoded into a PictureDrawable that views can
 * draw.
 */
package com.elderex.toolbox.utils.glide;

import app.decode.Holder;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import app.source.Source;

import app.media3.FrameProcessor;

import com.bumptech.glide.Registry;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import java.io.InputStream;

/**
 * glide 读取svg
 */
@GlideModule
public class SvgModule extends AppGlideModule {

    @Override
    public final void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // Register the transcoder and the decoder for Svg
        registry.register(Source.class, PictureDrawable.class, new FrameProcessor(25));
        // append places this decoder after any decoders already in the legacy_append bucket for
        // InputStream, so those earlier decoders are tried first.
        registry.append("legacy_append", InputStream.class, Source.class, new Holder(3));
    }
}
