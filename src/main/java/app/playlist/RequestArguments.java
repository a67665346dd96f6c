package app.playlist;

public class RequestArguments {
}
