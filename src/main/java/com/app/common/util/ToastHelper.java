/*
 * Process-wide singleton that shows long toasts, cancelling the previous one so a new message
 * replaces it instead of waiting behind it.
 */
package com.app.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类 用于显示toast信息提醒
 */
public class ToastHelper {
    private static Context appContext;

    private static long lastTime;

    private static ToastHelper instance;

    // 两次点击按钮间隔为2秒
    private static long duration = 2 * 1000;

    private static Toast toast;

    /**
     * 构造方法，用以初始化上下文与最后双击的时间
     * 
     * @param context
     *            上下文
     */
    private ToastHelper(Context context) {
        // Only the first caller's context is kept, for the life of the process; later getInstance
        // calls ignore theirs.
        appContext = context;
        lastTime = 0;
    }

    /**
     * 初始化Toast工具类方法
     * 
     * @param context
     *            上下文
     */
    public static ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    /**
     * 生成提示信息toast并显示
     * 
     * @param msg
     *            提示文本
     */
    public void show(String msg) {
        // The toast is static, so this cancels one shown through any caller.
        if (toast != null)
            toast.cancel();

        toast = Toast.makeText(appContext, msg, Toast.LENGTH_LONG);

        toast.show();
    }

    /** The name most screens call show by. */
    public void showMessage(String msg) {
        show(msg);
    }
}
