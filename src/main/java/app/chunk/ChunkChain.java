package app.chunk;

/**
 * The chain a chunk of data was handed in with; proceed lets go of the chunk.
 */
public interface ChunkChain {

    void proceed();
}
