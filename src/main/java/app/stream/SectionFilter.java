package app.stream;
public class SectionFilter {
}
