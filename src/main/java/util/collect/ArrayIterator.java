/*
 * Iterates over any Java array, including primitive arrays, through reflection. Elements are read
 * with Array.get, which boxes primitives. It is single-pass because iterator() returns this object
 * itself.
 */
package util.collect;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public final class ArrayIterator implements Iterator, Iterable, Serializable {
	public final Object array;
	public final int length;
	public int position;
	
	public ArrayIterator(Object array) {
		// Array.getLength throws IllegalArgumentException if the argument is not an array.
		length = Array.getLength(array);
		this.array = array;
		position = 0;
	}
	
	public final boolean hasNext() {
		return position < length;
	}
	
	public final Object next() {
		if(!hasNext()) throw new NoSuchElementException();
		return Array.get(array, position++);
	}
	
	public final void remove() {
		throw new UnsupportedOperationException("remove() method is not supported");
	}
	
	/**
	 * A second for-each over the same instance sees no elements once the position reaches the
	 * length.
	 */
	public final Iterator iterator() {
		return this;
	}
}
