package app.playlist;

public class PlaylistParser {

   public PlaylistParser(PlaylistRequest playlistRequest, RequestArguments requestArguments) {
   }
}
