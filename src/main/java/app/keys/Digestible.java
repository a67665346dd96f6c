package app.keys;
public class Digestible {
}
