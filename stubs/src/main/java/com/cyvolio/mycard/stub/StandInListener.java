/*
 * Part of the MyCard stand-in (stubs/): keeps it listening on localhost:18080 for a whole test run.
 */
package com.cyvolio.mycard.stub;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        MyCardStandIn.start();
    }

    @Override
    public void testRunFinished(Result result) {
        MyCardStandIn.stop();
    }
}
