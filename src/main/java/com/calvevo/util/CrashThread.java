/*
 * Shows the crash apology toast from its own thread. Looper.prepare gives this thread a message
 * queue so a toast can be posted from it, and Looper.loop keeps the thread running to serve that
 * queue.
 */
package com.calvevo.util;

import android.os.Looper;

class CrashThread extends Thread {

    final CrashHandler crashHandler;
    private final Throwable throwable;

    CrashThread(CrashHandler crashHandler,Throwable throwable){
        this.crashHandler = crashHandler;
        this.throwable = throwable;
    }
    @Override
    public void run() {
        Looper.prepare();
        if(null != throwable){
            throwable.getMessage();
        }
        ToastUtil.showCenterToast("I'm very sorry, the app in abnormal exit, we will update and inform you as soon as possible...");
        Looper.loop();
    }
}
