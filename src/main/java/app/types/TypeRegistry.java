/*
 * Keeps Glide LoadPath entries keyed by the three classes passed to put, combined into one
 * MultiClassKey. A null entry is stored as DEFAULT_ENTRY, so the map never holds a null value.
 */
package app.types;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class TypeRegistry {
  /**
   * Fallback stored by `put` for a null entry: Object to Object through one step using
   * `UnitTranscoder`.
   */
  public static final LoadPath DEFAULT_ENTRY =
      new LoadPath(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new UnitTranscoder(),
                  null)),
          null);
  public final ArrayMap entries = new ArrayMap();
  public final AtomicReference pending = new AtomicReference<>();

  public final void put(Class rawType, Class keyType, Class valueType, LoadPath entry) {
    // ArrayMap is not thread-safe, so writes lock on entries and any reader must hold the same
    // lock. Putting the same class triple again replaces the earlier entry.
    synchronized (entries) {
      entries.put(
          new MultiClassKey(rawType, keyType, valueType), entry == null ? DEFAULT_ENTRY : entry);
    }
  }
}
