package app.net;
public interface NetCallback {
}
