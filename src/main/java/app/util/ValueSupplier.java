package app.util;

public interface ValueSupplier {

   Object get();
}
