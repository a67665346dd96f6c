package app.layout;

public class LayoutDirection {
}
