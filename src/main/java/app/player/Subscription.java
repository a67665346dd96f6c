package app.player;

public class Subscription {
}
