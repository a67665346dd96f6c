package availability;

public interface EnabledProvider {

   boolean isEnabled();
}
