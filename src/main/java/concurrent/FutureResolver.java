package concurrent;

public interface FutureResolver {

   Object attachCompleter(FutureCompleter completer);
}
