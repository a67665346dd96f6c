/*
 * Wraps a Spliterator so every element it yields is first passed through a mapping function. Size
 * and splitting are delegated, and each half of a split keeps the same mapper. Characteristics are
 * narrowed because mapping can break them.
 */
package util.collect;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

public final class MappedSpliterator implements Spliterator {
	public final Spliterator spliterator;
	public final Function mapper;
	
	public MappedSpliterator(Spliterator spliterator, Function mapper) {
		this.spliterator = spliterator;
		this.mapper = mapper;
	}
	
	public final int characteristics() {
		// clears DISTINCT, SORTED and NONNULL
		return spliterator.characteristics() & ~0x105;
	}
	
	public final long estimateSize() {
		// Mapping is one-to-one, so the size estimate is unchanged.
		return spliterator.estimateSize();
	}
	
	@SuppressWarnings("unchecked")
	public final void forEachRemaining(Consumer consumer) {
		Spliterator p = spliterator;
		MappedConsumer c = new MappedConsumer(this, consumer, 1);
		p.forEachRemaining(c);
	}
	
	@SuppressWarnings("unchecked")
	public final boolean tryAdvance(Consumer consumer) {
		Spliterator p = spliterator;
		MappedConsumer c = new MappedConsumer(this, consumer, 0);
		// Returns false, without calling the consumer, once the underlying spliterator has no more
		// elements.
		return p.tryAdvance(c);
	}
	
	public final Spliterator trySplit() {
		Spliterator base = spliterator.trySplit();
		// Returns null when the underlying spliterator refuses to split.
		return base != null ? new MappedSpliterator(base, mapper) : null;
	}
}
