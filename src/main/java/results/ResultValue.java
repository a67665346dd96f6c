package results;

public class ResultValue {
}
