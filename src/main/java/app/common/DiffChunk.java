package app.common;

/**
 * One run of a text diff: type 1 deleted from the source, 2 the same in both, 3 inserted from the
 * target, and the text of the run. Neighbouring runs of one type are merged by appending to text.
 */
public final class DiffChunk {
    public int type;
    public String text;

    public DiffChunk(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
