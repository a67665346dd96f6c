package app.player;

public class Frame {
}
