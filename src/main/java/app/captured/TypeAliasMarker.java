package app.captured;

public interface TypeAliasMarker {
}
