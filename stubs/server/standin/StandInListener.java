// Stand-in server (test source root stubs/server): starts the stand-in once for the test JVM before the first test
// (surefire's listener property). Not part of the app.
package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StandIn.startForTests();
    }
}
