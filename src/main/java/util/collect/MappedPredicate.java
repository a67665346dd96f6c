package util.collect;

import java.util.function.Predicate;

public final class MappedPredicate implements Predicate {
	public final MappedSetView source;
	public final Predicate predicate;
	
	public MappedPredicate(MappedSetView source, Predicate predicate) {
		this.source = source;
		this.predicate = predicate;
	}
	
	@SuppressWarnings("unchecked")
	public final boolean test(Object element) {
		MappedSetView p = source;
		// The predicate gets what the view's mapper returns for the element, not the raw set
		// element.
		return predicate.test(p.mapper.apply(element));
	}
}
