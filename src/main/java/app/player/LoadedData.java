package app.player;

public class LoadedData {
}
