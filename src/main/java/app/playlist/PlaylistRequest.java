package app.playlist;

public class PlaylistRequest {
}
