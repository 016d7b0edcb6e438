/*
 * Base for tests needing the running app: a fresh Host starts MainActivity before each test, and
 * stop finishes and destroys every screen afterwards.
 */
package com.renrario.main;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Each test starts the app on MainActivity and closes its screens after.
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().start();
    }

    @After
    public void tearDown() {
        host.stop();
    }
}
