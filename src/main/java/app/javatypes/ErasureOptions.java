package app.javatypes;

public class ErasureOptions {
}
