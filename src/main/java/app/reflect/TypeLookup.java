package app.reflect;
public interface TypeLookup {
}
