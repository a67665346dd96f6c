package app.reflect;

public interface TypeLookup {

   String getString(int index);

   String getTypeName(int index);

   boolean isLocalName(int index);
}
