/*
 * Tests kit behaviour through Plain, a small subclass of l<String> that gives fixed answers,
 * reports readiness from a field and counts calls to a(). start() puts a new f_2 with a
 * single-thread executor into the kit and calls g(). It then shuts the executor down and waits, so
 * everything queued has finished before any assertion. Core and Addon differ from Plain only in
 * their e_2 annotations, which the sorting test orders. The last test fires each onActivity method
 * on an a_2 built around a recording listener and checks the words recorded.
 */
package d.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import d.a.a.a.p.c.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class KitTest {

    static class Plain extends l<String> {
        boolean ready = true;
        /**
         * Counts calls to a(), so a test can tell whether the work ran.
         */
        int runs;

        @Override
        public String e() {
            return "1.0";
        }

        @Override
        public String b() {
            return getClass().getSimpleName();
        }

        @Override
        public String a() {
            runs++;
            return "done";
        }

        @Override
        public boolean j() {
            return ready;
        }
    }

    @e_2({})
    static class Core extends Plain {
    }

    @e_2(Core.class)
    static class Addon extends Plain {
    }

    /**
     * The executor is set before g() is called; shutting it down afterwards still lets queued
     * tasks finish, and awaitTermination returning true shows they did within five seconds.
     */
    private static void start(Plain kit) throws InterruptedException {
        kit.e = new f_2();
        kit.e.c = Executors.newSingleThreadExecutor();
        kit.g();
        kit.e.c.shutdown();
        assertTrue(kit.e.c.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void readyKitRunsItsWorkAndGivesTheResult() throws Exception {
        Plain kit = new Plain();
        start(kit);
        assertEquals("done", kit.f.f().get());
        assertEquals(1, kit.runs);
    }

    @Test(expected = CancellationException.class)
    public void kitNotReadyIsCancelledAndItsWorkNeverRuns() throws Exception {
        Plain kit = new Plain();
        kit.ready = false;
        start(kit);
        // These asserts must hold first; only the get() below is expected to throw.
        assertTrue(kit.f.c());
        assertEquals(0, kit.runs);
        kit.f.f().get();
    }

    @Test
    public void kitsSortAfterTheirDependenciesAndAnnotatedAfterUnannotated() {
        Plain plain = new Plain();
        Core core = new Core();
        Addon addon = new Addon();
        List<l<String>> kits = new ArrayList<>(Arrays.asList(addon, core, plain));
        Collections.sort(kits);
        // Plain carries no e_2 annotation and comes first; Core is annotated with an empty list,
        // and Addon names Core, so Addon comes last.
        assertEquals(Arrays.asList(plain, core, addon), kits);
        assertTrue(addon.compareTo(core) > 0 && core.compareTo(addon) < 0);
        assertTrue(core.compareTo(plain) > 0 && plain.compareTo(core) < 0);
    }

    @Test
    public void eachLifecycleEventReachesItsListenerMethod() {
        List<String> calls = new ArrayList<>();
        a_2 callbacks = new a_2(null, new b_2.b_3() {
            public void a(Activity activity, Bundle bundle) {
                calls.add("created");
            }

            public void a(Activity activity) {
                calls.add("destroyed");
            }

            public void b(Activity activity) {
                calls.add("paused");
            }

            public void c(Activity activity) {
                calls.add("resumed");
            }

            public void b(Activity activity, Bundle bundle) {
                calls.add("saved");
            }

            public void d(Activity activity) {
                calls.add("started");
            }

            public void e(Activity activity) {
                calls.add("stopped");
            }
        });
        // Events fire in the order of the expected list, and each listener method adds its own
        // word, so a mix-up between overloads such as b(Activity) and b(Activity, Bundle) shows as
        // a wrong word.
        callbacks.onActivityCreated(null, null);
        callbacks.onActivityDestroyed(null);
        callbacks.onActivityPaused(null);
        callbacks.onActivityResumed(null);
        callbacks.onActivitySaveInstanceState(null, null);
        callbacks.onActivityStarted(null);
        callbacks.onActivityStopped(null);
        assertEquals(Arrays.asList("created", "destroyed", "paused", "resumed", "saved",
                "started", "stopped"), calls);
    }
}
