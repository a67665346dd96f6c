/*
 * Immutable record holding a source class, a target class and a Glide ResourceTranscoder, all set
 * once in the constructor.
 */
package app.types;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ClassBinding {
  public final Class fromClass;
  public final Class toClass;
  public final ResourceTranscoder decoder;

  public ClassBinding(Class fromClass, Class toClass, ResourceTranscoder decoder) {
    this.fromClass = fromClass;
    this.toClass = toClass;
    this.decoder = decoder;
  }
}
