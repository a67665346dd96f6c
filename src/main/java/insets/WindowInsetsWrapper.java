package insets;

public class WindowInsetsWrapper {
}
