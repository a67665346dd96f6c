/*
 * A consumer that applies an owner's mapper to each element before passing it on. mode tells it
 * the owner's type: 0 and 1 mean a MappedSpliterator (tryAdvance and forEachRemaining), and any
 * other value means a MappedSetView (forEach uses 2).
 */
package util.collect;

import java.util.function.Consumer;

@SuppressWarnings("rawtypes")
public final class MappedConsumer implements Consumer {
	public final int mode;
	public final Object owner;
	public final Consumer consumer;
	
	public MappedConsumer(Object owner, Consumer consumer, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.consumer = consumer;
	}
	
	@SuppressWarnings("unchecked")
	public final void accept(Object ¢) {
		switch(mode) {
			// The default case covers mode 2 from MappedSetView.forEach. A wrong owner type for
			// the mode throws ClassCastException.
			default: {
				MappedSetView p = (MappedSetView) owner;
				consumer.accept(p.mapper.apply(¢));
				break;
			}
			case 1: {
				MappedSpliterator p = (MappedSpliterator) owner;
				consumer.accept(p.mapper.apply(¢));
				break;
			}
			case 0: {
				MappedSpliterator p = (MappedSpliterator) owner;
				consumer.accept(p.mapper.apply(¢));
				break;
			}
		}
	}
}
