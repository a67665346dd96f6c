package listeners;

public class JobListener {
}
