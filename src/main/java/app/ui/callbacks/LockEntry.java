package app.ui.callbacks;

public class LockEntry extends Entry {
}
