/*
 * Appends log lines to a file without doing the file work on the caller's thread. log only
 * validates the message and posts it to a Handler. WriteHandler, running on whatever Looper it was
 * built with, opens the file in append mode for each message, writes the text plus a newline and
 * closes the file. Before each write, getLogFile creates the folder and file if they are absent
 * and, once the file exceeds maxFileSize, deletes and recreates it, so old content is dropped in
 * one go rather than rotated.
 */
package com.normevik.modulebase.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MyDiskLogStrategy {
    private final Handler handler;

    public MyDiskLogStrategy(Handler handler) {

        this.handler = checkNotNull(handler);
    }

    public void log(String message) {
        // A null message throws here, on the caller's thread; the message code 1 set below is
        // never read by WriteHandler.
        checkNotNull(message);

        // instead of doing all the work and locking on the current thread, pass work to our background handler
        handler.sendMessage(handler.obtainMessage(1, message));
    }


    /**
     * Returns its argument, so checks can sit inline in assignments and super calls.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    static class WriteHandler extends Handler {
        private final String folder;
        private final String fileName;
        private final int maxFileSize;

        WriteHandler(Looper looper, String folder, String fileName, int maxFileSize) {
            super(checkNotNull(looper));
            this.folder = checkNotNull(folder);
            this.maxFileSize = maxFileSize;
            // fileName is not checked here; a null value only surfaces in getLogFile, on the
            // looper thread.
            this.fileName = fileName;
        }

        //子线程写入文件
        @Override
        public void handleMessage(Message msg) {
            // Every message is cast to String whatever its code; on an IOException the writer is
            // closed quietly and that line is lost.
            String content = (String) msg.obj;
            File logFile = getLogFile(folder, fileName);

            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(logFile, true);
                writeLog(fileWriter, content + "\n");
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e1) { /* fail silently */ }
                }
            }
        }


        /**
         * ************准备写入到文件**********
         */
        private void writeLog(OutputStreamWriter out, String content) throws IOException {
            checkNotNull(out);
            checkNotNull(content);
            out.append(content);
        }

        private File getLogFile(String folderName, String fileName) {
            checkNotNull(folderName);
            checkNotNull(fileName);

            File folder = new File(folderName);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            //写入到对应路径的文件中去
            File newFile = new File(folder, fileName);
            if (!newFile.exists()) {
                try {
                    newFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (newFile.length() > maxFileSize) {//更新文件
                try {
                    newFile.delete();
                    newFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            return newFile;
        }
    }


}
