package app.bar;

/** The bar app.ui.fab.FabVisibilityCallback may be built with; the callback only keeps it, so the type has no members. */
public class TransientBar {
}
