package com.teltezo.claimit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teltezo.claimit.framework.api.ClaimItApiModule;
import com.teltezo.claimit.stubs.server.StudyServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * A fresh study-server stand-in for each test, with the app's server setting pointed at it.
 */
public class StudyServerRule extends ExternalResource {

    private StudyServer server;

    @Override
    protected void before() throws Throwable {
        server = StudyServer.start(0);
        System.setProperty(ClaimItApiModule.BASE_URL_PROPERTY, server.url());
        RetrofitUrlManager.getInstance().setGlobalDomain(server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StudyServer server() {
        return server;
    }

    /**
     * Runs the main looper until the condition holds, the app's server calls running meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
