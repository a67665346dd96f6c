package app.view;

/**
 * The window insets handed to an InsetsListener.
 */
public class WindowInsetsState {
}
