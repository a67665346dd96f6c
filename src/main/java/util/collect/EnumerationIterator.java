/*
 * Adapts an Enumeration to Iterator and Iterable. It delegates each step and does not support
 * removal. Like ArrayIterator it is single-pass, since iterator() returns itself.
 */
package util.collect;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public final class EnumerationIterator implements Iterator, Iterable, Serializable {
	public final Enumeration enumeration;
	
	public EnumerationIterator(Enumeration enumeration) {
		this.enumeration = enumeration;
	}
	
	public final boolean hasNext() {
		return enumeration.hasMoreElements();
	}
	
	public final Object next() {
		// When the enumeration is exhausted, nextElement throws NoSuchElementException.
		return enumeration.nextElement();
	}
	
	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
	
	public final Iterator iterator() {
		return this;
	}
}
