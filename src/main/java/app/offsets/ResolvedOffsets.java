package app.offsets;

public class ResolvedOffsets {
}
