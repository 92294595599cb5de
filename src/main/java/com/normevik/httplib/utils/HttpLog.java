/*
 * Writes Android log lines that carry the caller's location, and only after init(true) has
 * switched output on. Each level method checks that shared static flag and passes a numeric type
 * to logContent. logContent walks the current stack to the first frame outside this class and
 * builds a tag from that frame's class name. For every level except verbose, it wraps the message
 * in a framed block with a timestamp and the caller's method, file and line.
 */
package com.normevik.httplib.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @throw 日志基类
 */
public class HttpLog {
    /**
     * tag 前缀
     */
    private static String TAG = "TagHttp";
    /**
     * 是否打印日志
     */
    private static boolean isLog;

    /**
     * 初始化
     *
     * @param isLog 是否打印日志
     */
    public static void init(boolean isLog) {
        HttpLog.isLog = isLog;
    }

    /**
     * verbose Log
     *
     * @param msg 信息
     */
    public static void v(String msg) {
        if (isLog) {
            // Type 4 falls to the default branch, so verbose output is the bare message without
            // the framed header.
            logContent(TAG, msg, 4);
        }
    }

    public static void e(String tag, String msg) {
        if (isLog) {
            logContent(TAG, msg, 1);
        }
    }

    /**
     * error Log
     *
     * @param msg 信息
     */
    public static void e(String msg) {
        // This call adds one more HttpLog frame, which getStackOffset skips, so the reported
        // caller is still the code that called e(msg).
        e(TAG, msg);
    }

    /**
     * warning Log
     *
     * @param msg 信息
     */
    public static void w(String msg) {
        if (isLog) {
            logContent(TAG, msg, 3);
        }
    }

    /**
     * info Log
     *
     * @param msg 信息
     */
    public static void i(String msg) {
        if (isLog) {
            logContent(TAG, msg, 0);
        }
    }

    /**
     * debug Log
     *
     * @param msg 信息
     */
    public static void d(String msg) {
        if (isLog) {
            logContent(TAG, msg, 2);
        }
    }

    private static void logContent(String tag, String msg, int type) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Example: v called from user code leaves getStackTrace at 0, logContent at 1, v at 2 and
        // the caller at 3, so the offset is 2 and index 3 is logged.
        int stackOffset = getStackOffset(trace);
        // In the normal case count is 1, so only the caller frame is logged.
        int count = stackOffset + 1 > trace.length ? trace.length - stackOffset - 1 : 1;
        for (int i = count; i > 0; i--) {
            int stackIndex = i + stackOffset;
            if (stackIndex < trace.length) {
                StackTraceElement e = trace[stackIndex];
                String tagName = getTag(e);
                switch (type) {
                    case 0:
                        Log.i(tagName, getLogContent(msg, e));
                        break;
                    case 1:
                        Log.e(tagName, getLogContent(msg, e));
                        break;
                    case 2:
                        Log.d(tagName, getLogContent(msg, e));
                        break;
                    case 3:
                        Log.w(tagName, getLogContent(msg, e));
                        break;
                    default:
                        Log.v(tagName, msg);
                        break;
                }
            }
        }
    }

    /**
     * 获取输出的Tag
     *
     * @param e StackTraceElement
     * @return 输出的Tag
     */
    private static String getTag(StackTraceElement e) {
        // Example: a caller in com.normevik.httplib.weather.WeatherHttpUtils gets the tag
        // Tag_httplib_WeatherHttpUtils.
        return "Tag_" + getModuleName(e.getClassName()) + "_" + getSimpleClassName(e.getClassName());
    }

    /**
     * 返回日志内容
     *
     * @param msg 内容
     * @param s   StackTraceElement
     * @return 处理后的日志内容
     */
    private static String getLogContent(String msg, StackTraceElement s) {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String content = ("\n-------------------------------------------------------" +
                "\n|" + sdf.format(new Date()) +
                "\n|" + getSimpleClassName(s.getClassName()) + "." + s.getMethodName() + "  (" + s.getFileName() + ":" + s.getLineNumber() + ")" +
                "\n||==>" +
                msg +
                "\n-------------------------------------------------------\n");
        return content;
    }

    /**
     * 判断获取当前Log的实际位置
     *
     * @param trace trace
     * @return 返回实际位置
     */
    private static int getStackOffset(StackTraceElement[] trace) {
        // Starts at 2 to step past the getStackTrace and logContent frames, and returns the index
        // just before the first frame of another class.
        for (int i = 2; i < trace.length; i++) {
            if (!trace[i].getClassName().equals(HttpLog.class.getName())) {
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * 获取简单类名
     *
     * @param name 类名
     * @return 类名
     */
    private static String getSimpleClassName(String name) {
        int lastIndex = name.lastIndexOf(".");
        // With no dot, lastIndexOf gives -1 and the whole name is returned; nested classes keep
        // their $ part, as in Outer$Inner.
        return name.substring(lastIndex + 1);
    }

    /**
     * 获取模块名称
     *
     * @param moduleNameAll className
     * @return 模块名称
     */
    private static String getModuleName(String moduleNameAll) {
        String[] moduleNameArr = moduleNameAll.split("\\.");
        // Class names with fewer than three dotted parts give an empty module, producing a tag
        // such as Tag__Name.
        if (moduleNameArr.length > 2) {
            return moduleNameArr[2];
        }
        return "";
    }

}
