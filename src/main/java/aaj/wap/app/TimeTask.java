/*
 * Adapts a Runnable to java.util.Timer: each firing submits the Runnable to Aaj's executor instead
 * of running it on the timer thread, and once submission fails the task cancels itself so the
 * Timer stops repeating it.
 */
package aaj.wap.app;

import android.util.Log;

import java.util.TimerTask;

public class TimeTask extends TimerTask {
    final String Tag = getClass().getSimpleName();
    Runnable task;
    String ClassName ="";

    public TimeTask(Runnable task)
    {
        this.task = task;
        ClassName = task.getClass().getSimpleName();
        Log.i(Tag, "New task " + ClassName);
    }

    public void run() {
        if (! Aaj.ExecInBackground(task))
        {
            this.cancel();
            Log.i(Tag,"App is shutting down.");
        }else
        {
            Log.i(Tag,"Updating companies");
        }
    }
}
