package app.cache2;

import android.content.Context;

import cloud.upload.CosUploader;

/**
 * The upload helper under this package's name: the shared {@link CosUploader}.
 */
public class Uploader {

   public static CosUploader from(Context context) {
      return CosUploader.getInstance(context);
   }
}
