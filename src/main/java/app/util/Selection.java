package app.util;

public class Selection {
}
