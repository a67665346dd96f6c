package app.pingtest;

/**
 * The result of pinging a website: the host, its IP address and location, and the longest,
 * shortest and average response times as the service reports them.
 */
public final class PingInfo {
    public String host;
    public String ip;
    public String location;
    public String max;
    public String min;
    public String average;
}
