package request;

public class ChunkRequest {
}
