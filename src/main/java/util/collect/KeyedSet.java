/*
 * A set that decides identity by a derived key instead of by equals. Each element's key comes from
 * StringUtils.key applied with keyFunction, and elements are stored in a LinkedHashMap under that
 * key, so iteration follows insertion order. Two distinct objects with the same key count as one
 * element for add, contains and remove.
 */
package util.collect;

import app.text.StringUtils;
import app.util.ActivityUtil;
import util.ArrayListFactory;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class KeyedSet extends AbstractSet implements Serializable, Cloneable {
	public final ArrayListFactory keyFunction;
	public Map map;
	
	public KeyedSet(ArrayListFactory keyFunction) {
		super();
		// (int)(16 / 0.75f) + 1 = 22, which gives room for 16 entries under the default 0.75 load
		// factor without a resize.
		int c = (int) (16 / 0.75f) + 1;
		map = new LinkedHashMap<>(c);
		this.keyFunction = keyFunction;
	}
	
	@SuppressWarnings("rawtypes")
	public final void addAllIfAbsent(List current) {
		for(Object associated : current) {
			Object key = StringUtils.key(keyFunction, associated);
			map.putIfAbsent(key, associated);
		}
	}
	
	public final boolean add(Object associated) {
		Object key = StringUtils.key(keyFunction, associated);
		// Unlike addAllIfAbsent, a new element with an existing key replaces the stored one and
		// keeps its place in the order. The result is true only if no element was mapped under
		// that key.
		return map.put(key, associated) == null;
	}
	
	public final void clear() {
		map.clear();
	}
	
	public final Object clone() {
		try {
			KeyedSet copy = (KeyedSet) super.clone();
			// The map reference shared from super.clone is replaced with the result of
			// ActivityUtil.copyOf.
			copy.map = ActivityUtil.copyOf(map);
			return copy;
		} catch(CloneNotSupportedException e) {
			// super.clone cannot fail here because the class implements Cloneable.
			throw new InternalError(e);
		}
	}
	
	public final boolean contains(Object associated) {
		// Lookup is by key, so any object with a matching key reports true.
		Object key = StringUtils.key(keyFunction, associated);
		return map.containsKey(key);
	}
	
	public final boolean isEmpty() {
		return map.isEmpty();
	}
	
	public final Iterator iterator() {
		return map.values().iterator();
	}
	
	public final boolean remove(Object associated) {
		Object key = StringUtils.key(keyFunction, associated);
		return map.remove(key) != null;
	}
	
	public final int size() {
		return map.size();
	}
}
