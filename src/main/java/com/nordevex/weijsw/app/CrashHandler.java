/*
 * Becomes the process-wide uncaught-exception handler outside debuggable builds. A crash is turned
 * into a stack-trace string on a new looper thread, and the app restarts after a 3000 ms pause.
 * getInstance must be called and then init with a context before any crash arrives. init keeps the
 * previous default handler, which runs only when the throwable is null.
 */
package com.nordevex.weijsw.app;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.nordevex.weijsw.utils.AppManager;
import com.nordevex.weijsw.utils.Tools;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 异常捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "MyCrashHandler";

    // 只有一个实例
    private static CrashHandler myCrashHandler;

    /**
     * Set by init and later handed to restartApp, so init must run before any crash is handled.
     */
    private Context mContext;

    private final Gson mGson = new Gson();
    /**
     * 保存默认的异常处理器
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;


    private CrashHandler() {// 不允许在别的类里面进行构造

    }

    /**
     * 单例模式获取实例
     *
     */
    public static synchronized CrashHandler getInstance() {
        // Creates the single instance on first use; the method lock stops two threads from each
        // making one.
        if (myCrashHandler != null) {
            return myCrashHandler;
        } else {
            myCrashHandler = new CrashHandler();
            return myCrashHandler;
        }
    }

    /**
     * 初始化此程序
     *
     */
    public void init(Context context) {
        this.mContext = context;
        // 保存系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 非调试包时将当前程序设置为默认的异常处理器
        if (!Tools.isDebugGable(mContext)) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns false only for a null throwable, so the saved default handler
        // runs only then. Every other crash, and a null throwable with no saved handler, takes the
        // restart branch.
        if (!handleException(throwable) && mDefaultHandler != null) {
            // 系统自行处理
            mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                // The reporting thread runs during this 3000 ms pause; the restart follows whether
                // or not that thread has finished.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // 重启程序
            AppManager.getAppManager().restartApp(mContext);
        }
    }

    /**
     * 将错误堆栈信息（含所有 cause）转为字符串
     */
    private String saveCrashInfoFile(Throwable ex) {

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the cause chain, printing each cause's full trace after the top-level one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return writer.toString();
    }

    private boolean handleException(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        // 在新线程中处理异常信息
        new Thread() {
            @Override
            public void run() {
                // Gives the new thread its own Looper for Handler-based work; loop then keeps this
                // thread alive until that looper quits.
                Looper.prepare();
                String error = saveCrashInfoFile(throwable);
                if (error == null) {
                    error = "not get exception";
                }
                startErrorActivity(error);
                Looper.loop();
            }
        }.start();
        return true;
    }

    public void startErrorActivity(String error) {
    }
}
