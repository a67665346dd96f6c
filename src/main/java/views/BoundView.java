package views;

/**
 * A view AbstractCacheHelper is built around: it keeps the view and a DialogBinding of it.
 */
public interface BoundView {
}
