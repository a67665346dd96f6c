package app.async;

public class Key {
}
