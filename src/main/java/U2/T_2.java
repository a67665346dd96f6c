package U2;

public class T_2 {
}
