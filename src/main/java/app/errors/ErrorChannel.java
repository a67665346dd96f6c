package app.errors;
public interface ErrorChannel {
}
