package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's test listener (android-app/pom.xml): the stand-in is up before the first test, and
 * each test starts with a fresh backend, before its Application is created.
 */
public class BackendListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Backend.start();
    }

    @Override
    public void testStarted(Description description) {
        Backend.start();
        Backend.reset();
    }
}
