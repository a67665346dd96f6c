/*
 * Immutable pair of a class and a Glide Encoder, both set in the constructor.
 */
package app.types;

import com.bumptech.glide.load.Encoder;

public final class TypedFactory {
  public final Class type;
  public final Encoder encoder;

  public TypedFactory(Class type, Encoder encoder) {
    this.type = type;
    this.encoder = encoder;
  }
}
