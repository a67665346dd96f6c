package collection;

/** Marks a collection that CommonUtils' toIntArray refuses (it throws ClassCastException). */
public interface BoxedCollection {
}
