package app.resolve;

public class Resolver {
}
