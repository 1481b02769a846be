/*
 * Application class that holds process-wide static state shared by the app's screens: the
 * application context, a SQLite open helper, a one-thread executor, ten timer slots and the user
 * profile fields. onCreate fills these in order and then calls General.InitProfile, which reads
 * the database through BASE_CONTEXT, so the context and the helper must exist first. Timer tasks
 * never do the work themselves; each firing passes its Runnable to ExecInBackground, so all
 * scheduled work runs one task at a time on the executor thread. BackgroundTaskStop cancels the
 * timers and shuts the executor down, after which submissions fail and the timer tasks cancel
 * themselves.
 */
package aaj.wap.app;

import aaj.wap.app.data.dbHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Aaj extends Application {

    /**
     * Stays null until onCreate runs; Msg, setLang, TrackMe and DBReInit all dereference it.
     */
    public static Context BASE_CONTEXT = null;

    /**
     * One thread, so tasks submitted through ExecInBackground run strictly one after another in
     * submission order.
     */
    static ExecutorService exSvc;

    static ProgressBar pbHead;
    public static final int DB_VER = 1;
    public static final String DB_NAME = "wap_aaj.db";
    private static SQLiteOpenHelper openHelper;

    /**
     * Slot index for the next BackgroundTimerTask call; it cycles 0 to 9, so the eleventh call
     * reuses ID 0 and replaces the Timer stored there.
     */
    static int TimerCounter = 0;
    static Timer[] Timers;


    public static String MyName = "Guest";
    public static String MyNo = "+92-";
    public static String MyEmail = "";
    public static String MyCity = "Karachi";
    public static String MyLang = "ur";
    public String TAG = "Sql";
    /**
     * Where UploadService posts; tests point it at a local server.
     */
    public static String UPLOAD_URL = "http://uploads.example/upd_mob.php";
    public static final String AD_UNIT_BANNER1 = "/0000000/AD_UNIT_320x50";

    @Override
    public void onCreate(){
        super.onCreate();
        BASE_CONTEXT = getApplicationContext();
        openHelper = new dbHelper(Aaj.BASE_CONTEXT,DB_NAME,null,DB_VER);
        exSvc = Executors.newFixedThreadPool(1);
        Timers = new Timer[10];

        General.InitProfile();
    }


    /**
     * Stores the language and applies it both as the default locale and as the application
     * resources' configuration, so strings loaded afterwards use it; setLang() reapplies the
     * stored MyLang without changing it.
     */
    public static void setLang(String Lang) {
        MyLang = Lang;
        Locale locale = new Locale(MyLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        BASE_CONTEXT.getResources().updateConfiguration(config, BASE_CONTEXT.getResources().getDisplayMetrics());
    }

    public static void setLang() {
        Locale locale = new Locale(MyLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        BASE_CONTEXT.getResources().updateConfiguration(config, BASE_CONTEXT.getResources().getDisplayMetrics());
    }




    /**
     * Animation
     ***/
    public static void Animat(Activity activity,final int[] controls,int animation)
    {
        Animation anim = AnimationUtils.loadAnimation(activity.getBaseContext(), animation);
        for (int i=0;i<controls.length;i++)
        {
            // Every id must be in the activity's current layout; a missing one gives null here and
            // the next call throws. All the views share one Animation instance.
            View v = activity.findViewById(controls[i]);
            v.startAnimation(anim);
        }
    }

    /**
     * Msg method to show message
     ***/
    public static void Msg(String Message )
    {
        Toast.makeText(BASE_CONTEXT, Message, Toast.LENGTH_SHORT).show();
    }

    public static void Msg(CharSequence Message )
    {
        Toast.makeText(BASE_CONTEXT, Message, Toast.LENGTH_SHORT).show();
    }

	/**
	 * 
	 * Below are methods which create tasks as requested by UI threads
	 * i.e. controller starts a task, check if exSvc is alive then add as task
	 * Retrun true when task is handed over to Background thread
	 * 
	 */
    public static boolean ExecInBackground(Runnable method)
    {
        boolean n = false;
        try
        {
            // Submitting comes first: once the executor is shut down, submit throws, the catch
            // keeps n false, and TimeTask takes that as the signal to cancel itself.
            exSvc.submit(method);
            if (!exSvc.isShutdown())
                n = true;
            else
                Log.i("BR","exSvc is closed");

        }
        catch(Exception ex){ex.printStackTrace();}
        return n;
    }

	/**
	 * 
	 * Kill schedule
	 * If task is no longer required then cancel its timer by calling StopTimerTask()
	 * Supply in it TimerCounterID which u get when calling BackgroundTimerTask
	 */
    public static void StopTimerTask(int ID)
    {
        try{
            // An ID outside 0 to 9 or an empty slot throws, and the catch turns that into a logged
            // no-op.
            Timers[ID].cancel();
        } catch (Exception ex){ex.printStackTrace();}
    }

	/**
	 * Schedule timer task
	 * method - runnable task
	 * RefreshTime - interval
	 * Repeated - to whether repeat or schedule only once
	**/
    public static int BackgroundTimerTask(Runnable method,long RefreshTime,boolean Repated)
    {
        Timers[TimerCounter] = new Timer();
        // The ID is taken before the counter advances, so the caller gets the slot this Timer
        // lives in, for StopTimerTask.
        int myID = TimerCounter;
        try {
            if (Repated)
            {
                // Repeating tasks first fire after 2000 ms and then every RefreshTime ms; with
                // RefreshTime 60000 the Runnable is submitted at 2 s, 62 s, 122 s and so on.
                // One-shot tasks fire once after RefreshTime.
                Timers[TimerCounter].scheduleAtFixedRate(new TimeTask(method),2000 ,RefreshTime);
            }
            else
            {
                //run after specified time
                Timers[TimerCounter].schedule(new TimeTask(method),RefreshTime);
            }
            TimerCounter++;
            if (TimerCounter>9)
                TimerCounter =0;

        } catch (Exception ex){ex.printStackTrace();}

        return myID;
    }

    public static void BackgroundTaskStop()
    {
        for(int i=0;i<10;i++)
        {
            try
            {
                if (Timers[i]!=null)
                    Timers[i].cancel();
            }catch (Exception ex){ex.printStackTrace();}
        }

        try
        {
            exSvc.shutdown();
        }
        catch(Exception ex){ex.printStackTrace();}
        finally{
            // Runs whether or not shutdown succeeded; it also interrupts the running task and
            // drops any queued ones.
            exSvc.shutdownNow();
        }

    }

    public static SQLiteDatabase getDB()
    {
        return openHelper.getWritableDatabase();
    }
    public static SQLiteDatabase getReadableDB()
    {
        return openHelper.getReadableDatabase();
    }

    public static void Shutdown()
    {
        Aaj.BackgroundTaskStop();
        System.runFinalizersOnExit(true);
        System.exit(0);
    }

    /**
     * Db Details
     *
     * getWritableDatabase will call getLocalDatabase to create DB if not exist
     * it will internally call onCreate, onUpgrade, onOpen which means not to call here
     */
    public static void DBReInit()
    {
        try
        {
            SQLiteDatabase.releaseMemory();
            // The finally block builds a fresh helper even when closing fails, so getDB always has
            // a helper to open afterwards.
            openHelper.close();
        }
        catch(Exception ex){ex.printStackTrace();}
        finally
        {
            //Re-create Object
            openHelper = new dbHelper(Aaj.BASE_CONTEXT,DB_NAME,null,DB_VER);
        }

    }


    @Override
    public void finalize() throws Throwable {
        super.finalize();
        openHelper.close();
    }


    public static void TrackMe(String Caption)
    {

        try
        {
            // Any failure, such as a missing tracking resource, is only logged, so tracking never
            // interrupts the caller.
            String ga = Aaj.BASE_CONTEXT.getResources().getString(R.string.ga_trackingId);
            Tracker mTracker = GoogleAnalytics.getInstance(Aaj.BASE_CONTEXT).getTracker(ga);
            mTracker.trackView(Caption);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

}
