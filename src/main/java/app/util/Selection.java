package app.util;

public interface Selection {
}
