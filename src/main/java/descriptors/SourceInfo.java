package descriptors;

public class SourceInfo {
}
