package calls;

public interface ResultCall {
}
