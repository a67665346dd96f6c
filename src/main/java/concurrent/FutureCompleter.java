package concurrent;

public class FutureCompleter {
}
