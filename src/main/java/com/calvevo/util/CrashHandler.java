/*
 * Catches exceptions that no other code handled, writes them to a log file on external storage and
 * ends the process. init stores the context, remembers the previous default handler and installs
 * this singleton in its place. On a crash, uncaughtException calls handleCrash, which starts a
 * CrashThread to show an apology toast, fills deviceInfo with the app version and the Build
 * fields, and writes that info plus the stack traces through writeCrashLog and saveFile; the
 * process is then killed after a short pause. The previous handler is used only when handleCrash
 * returns false and a previous handler exists.
 */
package com.calvevo.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements
        Thread.UncaughtExceptionHandler {

    //系统默认的UncaughtException处理类 
    private Thread.UncaughtExceptionHandler originalHandler;
    //CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    //程序的Context对象
    private Context context;
    //用来存储设备信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    //用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return instance;
    }

    public static boolean saveFile(String fileName,byte[] fileData) {
        // Returns false when external storage is not mounted or the write throws; otherwise writes
        // fileData to shopdemo/fileName under the external storage root and returns true.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            File dir = new File(sdcard + File.separator + "shopdemo" + File.separator);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(sdcard + File.separator + "shopdemo" + File.separator + fileName);
            // A file of the same name is deleted first, so each write starts a fresh file.
            if(file.exists()){
                file.delete();
            }
            // try-with-resources closes the stream on both the success and the failure path.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(fileData);
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /** 
     * 初始化
     */
    public void init(Context context) {
        // Must run before any crash, since handleCrash passes this context to collectDeviceInfo.
        this.context = context;
        // Kept so that a crash handleCrash declines can still reach the earlier handler.
        originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /** 
     * 当UncaughtException发生时会转入该函数来处理 
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleCrash returns false only for a null throwable; with no previous handler that case
        // also falls through to the kill path below.
        if (!handleCrash(throwable) && originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        } else {
            try {
                // The pause gives the toast started by CrashThread time to show before the process
                // is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());

            try {
                Activity ac = getCurrentActivity();
                if(ac != null){
                    ac.finish();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            System.exit(1);
        }
    }

    /** 
     * 自定义错误处理,收集错误信息并保存到文件.
     * 
     * @return true:如果处理了该异常信息;否则返回false 
     */
    private boolean handleCrash(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // The toast thread starts before the log is written, so it runs while this thread collects
        // device info.
        new CrashThread(this,throwable).start();

        //收集设备参数信息 
        collectDeviceInfo(context);
        //保存日志文件 
        writeCrashLog(throwable);
        return true;
    }

    public static Activity getCurrentActivity() throws ClassNotFoundException, 
    IllegalAccessException, NoSuchFieldException, NoSuchMethodException, 
    InvocationTargetException {
        // Reads ActivityThread through reflection: currentActivityThread gives the running
        // instance, its mActivities map holds one record per activity, and the first record whose
        // paused field is false yields its activity. Returns null when every record is paused; a
        // missing class, method or field surfaces as one of the declared exceptions.
        Class activityThreadClass = Class.forName("android.app.ActivityThread");
        Object activityThread = activityThreadClass
                .getMethod("currentActivityThread").invoke(null);
        Field activitiesField = activityThreadClass
                .getDeclaredField("mActivities");
        activitiesField.setAccessible(true);
        Map activities = (Map) activitiesField.get(activityThread);
        for (Object activityRecord : activities.values()) {
            Class activityRecordClass = activityRecord.getClass();
            Field pausedField = activityRecordClass.getDeclaredField("paused");
            pausedField.setAccessible(true);
            if (!pausedField.getBoolean(activityRecord)) {
                Field activityField = activityRecordClass
                        .getDeclaredField("activity");
                activityField.setAccessible(true);
                return (Activity) activityField.get(activityRecord);
            }
        }
        return null;
    }

    /** 
     * 保存错误信息到文件中 
     * 
     * @return 返回文件名称
     */
    private String writeCrashLog(Throwable throwable) {
        // Log layout: one key=value line per deviceInfo entry, then one "Class-line-N" line per
        // frame of the top throwable, then the full printed trace.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        if(null != throwable.getStackTrace()){
            for(StackTraceElement t : throwable.getStackTrace()){

                sb.append(t.getClassName() + "-line-" + t.getLineNumber() + "\n");
            }
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        // Each cause in the chain is printed again on its own after the top trace.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        String fileName;
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Name pattern is crash-yyyy-MM-dd-HH-mm-ss-millis.log; the millisecond suffix keeps
            // two crashes within the same second apart.
            fileName = "crash-" + time + "-" + timestamp + ".log";
            // The boolean from saveFile is not checked, so the name is returned even when nothing
            // was written; it is null only when an exception reaches the catch below.
            CrashHandler.saveFile(fileName, sb.toString().getBytes());
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }

    /** 
     * 收集设备参数信息 
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the string "null"; deviceInfo lives on the
                // singleton, so a later call overwrites the same keys.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        // Each declared field of Build is read statically with get(null) and stored under its
        // field name; a field that throws, for example a null value failing toString, is logged
        // and skipped without stopping the rest.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }
        }
    }
}
