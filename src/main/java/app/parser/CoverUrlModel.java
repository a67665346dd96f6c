/*
 * Glide model that sends the given headers but caches under coverUrl, so any two models with the
 * same coverUrl share cache entries whatever their URLs.
 */
package app.parser;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

public final class CoverUrlModel extends GlideUrl {
    public final String coverUrl;

    public CoverUrlModel(String url, Headers headers, String coverUrl) {
        super(url, headers);
        this.coverUrl = coverUrl;
    }

    @Override
    public String getCacheKey() {
        return coverUrl;
    }
}
