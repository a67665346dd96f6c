package app.numbers;
public interface ValueListener {
}
