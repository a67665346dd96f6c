package Q4;

public interface s_2 {
}
