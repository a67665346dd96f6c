/*
 * A live view that shows each element of a backing Set after a mapping function. Size, emptiness
 * and clear go straight to the set. Iteration, forEach and spliterator map every element on the
 * way out. removeIf tests mapped values but removes the matching underlying elements.
 */
package util.collect;

import checks.Preconditions;
import util.ArrayListFactory;
import util.iterator.MappingIterator;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public final class MappedSetView extends AbstractCollection {
	public final Set set;
	public final Function mapper;
	
	@SuppressWarnings("unchecked")
	public MappedSetView(Set set, ArrayListFactory mapper) {
		Preconditions.checkNotNull(set);
		this.set = set;
		Preconditions.checkNotNull(mapper);
		// The mapper is cast to Function, so an ArrayListFactory that is not a Function fails here
		// with ClassCastException.
		this.mapper = (Function) mapper;
	}
	
	public final void clear() {
		set.clear();
	}
	
	public final void forEach(Consumer consumer) {
		Preconditions.checkNotNull(consumer);
		// Mode 2 makes MappedConsumer treat this view as its owner.
		MappedConsumer p = new MappedConsumer(this, consumer, 2);
		((Set<?>) set).forEach(p);
	}
	
	public final boolean isEmpty() {
		return set.isEmpty();
	}
	
	@SuppressWarnings("unchecked")
	public final Iterator iterator() {
		Iterator it = set.iterator();
		Function f = mapper;
		return new MappingIterator(it, f);
	}
	
	@SuppressWarnings("unchecked")
	public final boolean removeIf(Predicate predicate) {
		Preconditions.checkNotNull(predicate);
		MappedPredicate p = new MappedPredicate(this, predicate);
		// Elements of the backing set are removed whenever their mapped value passes the
		// predicate.
		return ((Set<?>) set).removeIf(p);
	}
	
	public final int size() {
		return set.size();
	}
	
	public final Spliterator spliterator() {
		Spliterator s = ((Set<?>) set).spliterator();
		Function f = mapper;
		// Wrapping the set's own spliterator keeps its splitting and size behavior for streams.
		return new MappedSpliterator(s, f);
	}
}
