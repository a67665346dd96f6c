package app.entries;

public class FavorEntry {
}
