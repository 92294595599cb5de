/*
 * Static logging facade that sends messages to Logcat and, for some calls, to a file written on a
 * background thread. init must run first: it sets the Logcat switch, creates the shared Gson used
 * by the Json variants, and starts a HandlerThread whose looper drives a MyDiskLogStrategy writer
 * capped at MAX_BYTES. The v, d, i and w families reach Logcat only while isLog is true, whereas e
 * and the iw variants also call write, which goes to disk whatever isLog is. Every path ends in
 * the four-argument logContent, which finds the first stack frame outside this class and
 * HttpCodeIm and uses it for the tag and for a header of time, sequence number, class, method,
 * file and line.
 */
package com.normevik.modulebase.utils;

import android.os.HandlerThread;
import android.util.Log;

import com.google.gson.Gson;
import com.normevik.modulebase.listener.HttpCodeIm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description : log调试使用
 */
public class L {
    /**
     * Default tag used by the one-argument overloads and by every disk write; it also names the
     * background thread.
     */
    private static String TAG = "TagOther";
    private static Gson mGson;
    private static boolean isLog;
    private static MyDiskLogStrategy myDiskLogStrategy;
    private static HandlerThread mHandlerThread;
    /**
     * Sequence number stamped into each formatted line by getLogContent; Logcat and disk lines
     * share this one counter.
     */
    private static long mId;
    /**
     * File size limit handed to the disk writer: 2 * 1024 * 1024 = 2,097,152 bytes, past which the
     * writer empties the file before appending.
     */
    private static int MAX_BYTES = 2 * 1024 * 1024;

    /**
     * Calling it again starts a new HandlerThread and replaces both fields, so quit then only
     * stops the newest thread.
     */
    public static void init(String path, String name, boolean isLog) {
        L.isLog = isLog;
        mGson = new Gson();
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        MyDiskLogStrategy.WriteHandler handler = new MyDiskLogStrategy.WriteHandler(mHandlerThread.getLooper(), path, name, MAX_BYTES);
        myDiskLogStrategy = new MyDiskLogStrategy(handler);

    }

    public static void v(String tag, String content) {
        if (isLog) {
            logContent(tag, content, 4);
        }
    }

    public static void v(String content) {
        v(TAG, content);
    }

    /**
     * Errors go to disk even when isLog is false; the disk copy is logged under TAG, not under the
     * given tag, because write takes only the content.
     */
    public static void e(String tag, String content) {
        if (isLog) {
            logContent(tag, content, 1);
        }
        write(content);
    }

    /**
     * Serializes with the shared Gson, so init must have run first or mGson is still null.
     */
    public static void eJson(String tag, String data, Class cls) {
        e(tag, mGson.toJson(data, cls));
    }

    public static void e(String content) {
        e(TAG, content);
    }

    public static void w(String tag, String content) {
        if (isLog) {
            logContent(tag, content, 3);
        }
    }

    public static void w(String content) {
        w(TAG, content);
    }

    public static void iJson(String data, Class cls) {
        i(TAG, mGson.toJson(data, cls));
    }

    public static void i(String tag, String content) {
        if (isLog) {
            logContent(tag, content, 0);
        }
    }

    /**
     * Like i but always persisted as well; iwJson does the same for objects, serializing once for
     * Logcat and again inside writeJson.
     */
    public static void iw(String tag, String content) {
        if (isLog) {
            logContent(tag, content, 0);
        }
        write(content);
    }

    public static void iwJson(String tag, Object data, Class cls) {
        if (isLog) {
            logContent(tag, mGson.toJson(data, cls), 0);
        }
        writeJson(data, cls);
    }

    /**
     * Disk-only output that skips Logcat and ignores isLog; it does nothing if init has not
     * created the writer.
     */
    public static void write(String content) {
        logContent(content);
    }

    public static void writeJson(Object data, Class cls) {
        write(mGson.toJson(data, cls));
    }

    public static void i(String content) {
        i(TAG, content);
    }

    public static void d(String tag, String content) {
        if (isLog) {
            logContent(tag, content, 2);
        }
    }

    public static void d(String content) {
        d(TAG, content);
    }

    /**
     * Stops the background looper; messages posted to its Handler afterwards are not delivered, so
     * later disk writes are not performed.
     */
    public static void quit() {
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    private static void logContent(String content) {
        logContent(TAG, content, 0, true);
    }

    private static void logContent(String tag, String content, int type) {
        logContent(tag, content, type, false);
    }

    // type: 0 info, 1 error, 2 debug, 3 warn, anything else verbose
    private static void logContent(String tag, String content, int type, boolean isDisk) {
        // The current stack is captured so the caller can be named; the frames of this class are
        // skipped by getStackOffset.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int stackOffset = getStackOffset(stackTrace);
        //设置打印的内容为多少条
        int count = 1;
        if ((stackOffset + 1) > stackTrace.length) {
            count = stackTrace.length - stackOffset - 1;
        }

        // With count 1 the loop runs once at stackIndex = offset + 1, the first frame
        // getStackOffset found outside this class; for example offset 5 selects frame 6.
        for (int i = count; i > 0; i--) {
            int stackIndex = i;
            stackIndex += stackOffset;
            if (stackIndex >= stackTrace.length) {
                continue;
            }
            //要打印的内容
            StackTraceElement targetElement = stackTrace[stackIndex];

            // A null or empty tag is replaced by one built from the caller's class, e.g.
            // com.normevik.modulebase.ui.Foo gives Tag_modulebaseFoo.
            if (tag == null || tag.isEmpty()) {
                tag = getTag(targetElement);
            }
            // Disk messages return after the first write and never reach Logcat; a missing writer
            // means init was not called, and the message is dropped.
            if (isDisk) {
                if (myDiskLogStrategy == null) {
                    return;
                }
                myDiskLogStrategy.log(getLogContent(content, targetElement));
                return;
            }
            switch (type) {
                case 2:
                    Log.d(tag, getLogContent(content, targetElement));
                    break;
                case 0:
                    Log.i(tag, getLogContent(content, targetElement));
                    break;
                case 1:
                    Log.e(tag, getLogContent(content, targetElement));
                    break;
                case 3:
                    Log.w(tag, getLogContent(content, targetElement));
                    break;
                // Verbose and any unknown type log the bare content without the header, so they do
                // not advance mId.
                default:
                    Log.v(tag, content);
                    break;
            }
        }
    }

    private static String getTag(StackTraceElement element) {
        String tag = "Tag_" + getModuleName(element.getClassName()) + "" + getSimpleClassName(element.getClassName());
        return tag;
    }


    /**
     * Appends, in this order, the time from a SimpleDateFormat created per call, mId (incremented
     * here), the simple class name, method, file, line and the content, with the separator
     * literals between them.
     */
    private static String getLogContent(String content, StackTraceElement targetElement) {
        StringBuilder sb = new StringBuilder();
        sb.append("")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()))
                .append("")
                .append(mId++)
                .append("")
                .append(getSimpleClassName(targetElement.getClassName()))
                .append("")
                .append(targetElement.getMethodName())
                .append("")
                .append(targetElement.getFileName())
                .append("")
                .append(targetElement.getLineNumber())
                .append("")
                .append(content)
                .append("");
        return sb.toString();
    }


    /**
     * Scans from index 2 for the first frame whose class name equals neither L nor HttpCodeIm
     * exactly and returns its index minus one, so logContent's offset + 1 lands on it; if frames 2
     * to 5 belong to L and frame 6 to the caller, it returns 5. It returns -1 when every frame
     * matches, and logContent then reads frame 0.
     */
    private static int getStackOffset(StackTraceElement[] stackTrace) {

        for (int i = 2, n = stackTrace.length; i < n; i++) {
            String name = stackTrace[i].getClassName();
            String clazz = L.class.getName();
            String Http = HttpCodeIm.class.getName();
            if (!name.equals(clazz) && !name.equals(Http)) {
                return --i;
            }

        }
        return -1;
    }

    /**
     * Text after the last dot: a.b.Foo gives Foo, a name without dots comes back whole because
     * lastIndexOf gives -1, and a nested class keeps its suffix, e.g. Outer$Inner.
     */
    private static String getSimpleClassName(String className) {
        int lastIndex = className.lastIndexOf(".");
        return className.substring(lastIndex + 1);
    }

    /**
     * Third dot-separated segment of the class name, e.g. com.example.Foo gives Foo; names with
     * fewer than three segments add nothing to the tag.
     */
    private static String getModuleName(String className) {
        String[] split = className.split("\\.");
        if (split.length > 2) {
            return split[2];
        }
        return "";
    }


}
