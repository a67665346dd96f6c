package net.async;

/** Handed each chunk of data read from a stream (shape: only the member implemented). */
public interface ChunkCallback {
    void onChunkReceived(Object chunk);
}
