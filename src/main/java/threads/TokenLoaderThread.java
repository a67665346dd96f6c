package threads;

public class TokenLoaderThread {
}
