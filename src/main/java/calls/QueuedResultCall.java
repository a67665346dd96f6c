package calls;

public class QueuedResultCall {
}
