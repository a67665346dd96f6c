package app.ui.callbacks;

public class Entry {
}
