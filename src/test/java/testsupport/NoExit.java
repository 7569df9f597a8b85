/*
 * A JUnit rule that installs a SecurityManager for the duration of a test. The manager records an
 * exit code and throws instead of letting the JVM exit, and it allows every other permission
 * check. after() puts back whichever manager was installed before, which may be null.
 */
package testsupport;

import org.junit.rules.ExternalResource;

/** Turns System.exit into an ExitException for the test that uses it, and remembers the status. */
@SuppressWarnings("removal")
public class NoExit extends ExternalResource {
    /**
     * Extends SecurityException because that is what checkExit may throw, so it propagates out of
     * System.exit to the test.
     */
    public static class ExitException extends SecurityException {
        public final int status;

        ExitException(int status) {
            super("exit " + status);
            this.status = status;
        }
    }

    private SecurityManager before;
    /**
     * Stays null until System.exit is called; after that it holds the last code passed.
     */
    public Integer status;

    @Override
    protected void before() {
        before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status = code;
                throw new ExitException(code);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkPermission(java.security.Permission perm, Object context) {
            }
        });
    }

    @Override
    protected void after() {
        // Runs even when the test fails, so the JVM never keeps this manager.
        System.setSecurityManager(before);
    }
}
