package app.player;

public class PreparedState {
}
