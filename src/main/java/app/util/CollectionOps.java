package app.util;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Collection helpers. */
public final class CollectionOps {
    private CollectionOps() {
    }

    /**
     * The elements' strings joined by separator. prefix and postfix (null for none) go around
     * the result; transform is unused and mask marks which of the arguments after separator were
     * left at their defaults.
     */
    public static String join(Iterable elements, String separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        boolean first = true;
        for (Object element : elements) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(element);
            first = false;
        }
        if (postfix != null) {
            sb.append(postfix);
        }
        return sb.toString();
    }

    /** The first element; throws NoSuchElementException when there is none. */
    public static Object first(Iterable elements) {
        if (elements instanceof List) {
            List list = (List) elements;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(0);
        }
        Iterator it = elements.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return it.next();
    }
}
