package loader;

import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {

   DataFetcher openContentStream(Uri uri);
}
