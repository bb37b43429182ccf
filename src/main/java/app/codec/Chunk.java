package app.codec;

/** A record written by ChunkEncoder; the encoder writes its fields in tag order. */
public final class Chunk {
}
