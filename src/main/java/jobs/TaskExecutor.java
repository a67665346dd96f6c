package jobs;

public class TaskExecutor {
}
