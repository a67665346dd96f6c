package app.imaging;
public class ProcessingInput {
}
