package app.types;

import app.codec.TypedDecoder;

/**
 * Pairs a source and target class with the decoder between them.
 */
public final class ClassBinding {
  public final Class fromClass;
  public final Class toClass;
  public final TypedDecoder decoder;

  public ClassBinding(Class fromClass, Class toClass, TypedDecoder decoder) {
    this.fromClass = fromClass;
    this.toClass = toClass;
    this.decoder = decoder;
  }
}
