package com.example.administrator.yao.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a report of every uncaught exception (app version, device, stack trace with causes) to
 * files/crash/ of the app, then hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * One handler for the whole process, made lazily under the class lock.
     */
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Installs this handler as the default one. It must not use App.getInstance(), which is not set
     * yet when App calls it.
     */
    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init keeps the handler found the first time instead of chaining to itself.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveReport(thread, ex);
        } catch (Throwable ignored) {
            // The report is best effort; the exception still goes on below.
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // With no previous handler, this prints in the format of the Java default, so the
            // crash still shows.
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            ex.printStackTrace();
        }
    }

    private void saveReport(Thread thread, Throwable ex) throws Exception {
        StringBuilder report = new StringBuilder();
        // A fixed locale keeps the date digits and layout the same on every device.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        report.append("time=").append(time).append('\n');
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            report.append("versionName=").append(info.versionName).append('\n');
            report.append("versionCode=").append(info.versionCode).append('\n');
        } catch (Exception e) {
            report.append("version=unknown\n");
        }
        report.append("brand=").append(Build.BRAND).append('\n');
        report.append("model=").append(Build.MODEL).append('\n');
        report.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        report.append("thread=").append(thread.getName()).append('\n');
        StringWriter stack = new StringWriter();
        PrintWriter writer = new PrintWriter(stack);
        // printStackTrace includes every "Caused by" in the chain.
        ex.printStackTrace(writer);
        writer.close();
        report.append(stack);

        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            // Without the folder there is no report; the exception is still passed on by the
            // caller.
            return;
        }
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date())
                + "-" + System.currentTimeMillis() % 1000 + ".log";
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Written as UTF-8, so names and messages in any script come out the same.
            out.write(report.toString().getBytes("UTF-8"));
        }
    }
}
