package app.player;

public class PlayerMessage {
}
