package app.types;

import app.codec.TypedEncoder;

/**
 * Pairs a type with the encoder used for it.
 */
public final class TypedFactory {
  public final Class type;
  public final TypedEncoder encoder;

  public TypedFactory(Class type, TypedEncoder encoder) {
    this.type = type;
    this.encoder = encoder;
  }
}
