package app.iterables;

public class Lists {
}
