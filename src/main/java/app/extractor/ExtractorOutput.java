package app.extractor;

public class ExtractorOutput {
}
