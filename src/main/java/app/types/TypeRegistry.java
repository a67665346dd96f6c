package app.types;

import app.support.ClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.collection.EntryMap;
import app.ui3.DialogManager;
import app.load.PathStep;
import app.transcode.DefaultConverter;

/**
 * Holds the class-triple entries; `put` never stores null, so readers can use any stored entry
 * directly.
 */
public final class TypeRegistry {
  /**
   * Fallback stored by `put` for a null entry: Object to Object through one step using
   * `DefaultConverter(0)`.
   */
  public static final DialogManager DEFAULT_ENTRY =
      new DialogManager(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new PathStep(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new DefaultConverter(0),
                  null)),
          null);
  public final EntryMap entries = new EntryMap();
  public final AtomicReference pending = new AtomicReference<>();

  /**
   * The key is built from all three classes; writes lock on `entries` itself.
   */
  public final void put(Class rawType, Class keyType, Class valueType, DialogManager entry) {
    synchronized (entries) {
      entries.put(
          new ClassKey(rawType, keyType, valueType), entry == null ? DEFAULT_ENTRY : entry);
    }
  }
}
