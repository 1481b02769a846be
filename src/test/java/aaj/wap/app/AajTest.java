/*
 * Checks the application class's static helpers under Robolectric. The background queue must run
 * submitted tasks in the order given, all on one thread, and timers must run once or repeat until
 * stopped, taking ids from ten slots that are reused in turn. After BackgroundTaskStop the queue
 * refuses new work and a TimeTask cancels itself. TrackMe must log one line per view and nothing
 * when no base context is set, and Animat must attach an animation to each listed view.
 */
package aaj.wap.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Background work, screen tracking and the UI helpers of the application. */
@RunWith(RobolectricTestRunner.class)
public class AajTest {

    @Test
    public void backgroundTasksRunInOrderOnOneThread() throws Exception {
        // The tasks run on another thread, so both collections are synchronized, and the latch
        // counts down once per task so the test can wait for all five.
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        final Set<Thread> threads = Collections.synchronizedSet(new HashSet<Thread>());
        final CountDownLatch done = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            final int n = i;
            // ExecInBackground returns true when it accepts the task; after BackgroundTaskStop it
            // returns false instead.
            assertTrue(Aaj.ExecInBackground(new Runnable() {
                public void run() {
                    order.add(n);
                    threads.add(Thread.currentThread());
                    done.countDown();
                }
            }));
        }
        // The five-second bound makes a stuck queue fail the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Order 0 to 4 and exactly one thread in the set show that the tasks ran one after another
        // on a single worker; a pool would give several threads or a shuffled order.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), order);
        assertEquals(1, threads.size());
    }

    @Test
    public void timersRunOnceOrRepeatUntilStopped() throws Exception {
        final CountDownLatch once = new CountDownLatch(1);
        final CountDownLatch thrice = new CountDownLatch(3);
        final AtomicInteger runs = new AtomicInteger(), repeats = new AtomicInteger();
        // The third argument picks one run (false) or repeated runs (true).
        Aaj.BackgroundTimerTask(new Runnable() {
            public void run() {
                runs.incrementAndGet();
                once.countDown();
            }
        }, 10, false);
        long start = System.currentTimeMillis();
        int repeating = Aaj.BackgroundTimerTask(new Runnable() {
            public void run() {
                repeats.incrementAndGet();
                thrice.countDown();
            }
        }, 20, true);
        assertTrue(once.await(5, TimeUnit.SECONDS));
        assertTrue(thrice.await(5, TimeUnit.SECONDS));
        // With a value of 20, the three runs of the repeating timer must take at least 2000 ms in
        // all, yet still finish within the five-second wait.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        Aaj.StopTimerTask(repeating);
        // The first sleep lets a tick that was already running finish before the count is taken;
        // the second checks that no tick comes after the stop.
        Thread.sleep(100);
        int stoppedAt = repeats.get();
        Thread.sleep(200);
        assertEquals(stoppedAt, repeats.get());
        // The one-shot timer ran exactly once, even though the test waited well past its delay.
        assertEquals(1, runs.get());

        // ten slots, handed out in turn and then reused
        int first = Aaj.BackgroundTimerTask(new Runnable() { public void run() {} }, 60000, false);
        // The 60000 delay keeps these timers from firing during the test. If the first id is 7,
        // the next nine are 8, 9, 0 and so on up to 6, and the eleventh is 7 again.
        for (int i = 1; i < 10; i++)
            assertEquals((first + i) % 10, Aaj.BackgroundTimerTask(new Runnable() { public void run() {} }, 60000, false));
        assertEquals(first, Aaj.BackgroundTimerTask(new Runnable() { public void run() {} }, 60000, false));
        // Stops the background work so the ten long timers do not outlive the test.
        Aaj.BackgroundTaskStop();
    }

    @Test
    public void afterStopNothingIsAcceptedAndTimersCancelThemselves() throws Exception {
        Aaj.BackgroundTaskStop();
        Runnable nothing = new Runnable() { public void run() {} };
        assertFalse(Aaj.ExecInBackground(nothing));

        // Runs every 10 ms; within 200 ms it must have cancelled itself once it found the
        // background work stopped.
        TimeTask task = new TimeTask(nothing);
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(task, 0, 10);
        Thread.sleep(200);
        // TimerTask.cancel returns false for a task that is already cancelled.
        assertFalse("the task cancelled itself already", task.cancel());
        timer.cancel();
    }

    @Test
    public void trackMeLogsTheViewAndOnlyLogsFailures() {
        // The logged line is the tracking id, then " view: ", then the screen name.
        Aaj.TrackMe("Upload");
        assertEquals("UA-00000000-0 view: Upload", ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg);

        Context context = Aaj.BASE_CONTEXT;
        // With no base context TrackMe cannot get a tracker; the finally block puts the context
        // back for later tests.
        Aaj.BASE_CONTEXT = null;
        try {
            Aaj.TrackMe("Profile");
        } finally {
            Aaj.BASE_CONTEXT = context;
        }
        // Still one entry: the failed call wrote nothing under that tag and did not throw out of
        // the test.
        assertEquals(1, ShadowLog.getLogsForTag("GoogleAnalytics").size());
    }

    @Test
    public void animatStartsTheAnimationOnEachView() {
        // A real InfoActivity supplies the views that Animat looks up by resource id.
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class).setup().get();
        int[] views = {R.id.txtName, R.id.cmdSave};
        Aaj.Animat(screen, views, android.R.anim.fade_in);
        for (int id : views)
            assertNotNull(screen.findViewById(id).getAnimation());
    }
}
