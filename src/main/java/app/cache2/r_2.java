package app.cache2;

public class r_2 {
}
