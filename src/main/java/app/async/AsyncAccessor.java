package app.async;

import java.util.Set;

public interface AsyncAccessor {

   Object applyAttribute(Key key, Object value);

   Object getAttribute(Key key);

   Set getAttributeNames();

   Holder getAttributeSource(Key key);

   Object getAttributeWithValue(Key key, Holder holder);

   Set getDependencies(Key key);

   boolean hasAttribute(Key key);
}
