package util.iterator;

import java.util.Iterator;
import java.util.function.Function;

/**
 * Iterates over the source, handing out each element as the function maps it. Removal goes to
 * the source.
 */
public final class MappingIterator implements Iterator {
    public final Iterator source;
    public final Function mapper;

    public MappingIterator(Iterator source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object next() {
        return this.mapper.apply(this.source.next());
    }

    @Override
    public void remove() {
        this.source.remove();
    }
}
