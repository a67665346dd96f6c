package calls;

public class ResultCall {
}
