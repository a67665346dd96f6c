package F6;

public interface a_2 {
}
