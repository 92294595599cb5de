/*
 * Process-wide singleton that wraps the platform TextToSpeech engine, either to speak text or to
 * write it to a file in the app's external cache. init must be called first, because it supplies
 * the context. Engine setup is asynchronous. startTTS before setup finishes records the text,
 * creates the engine again and returns, and the init callback then speaks the text. saveTTS before
 * setup only records the text, which the callback saves if no speak request is pending. clear
 * shuts the engine down and drops the singleton, so the next getInstance returns a fresh,
 * uninitialized object.
 */
package com.solretro.keepalivelib.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class AppTTSUtils {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile AppTTSUtils sAppTTSUtils;
    /**
     * Set only in the init callback, and only after the language is accepted.
     */
    private boolean mInitStatus = false;
    private TextToSpeech mTextToSpeech;
    /**
     * Mode and text of the latest request, replayed by the init callback.
     */
    private boolean mTypePlay = false;
    private String mData;
    private Context mContext;

    private AppTTSUtils() {
    }

    public static AppTTSUtils getInstance() {
        if (sAppTTSUtils == null) {
            synchronized (AppTTSUtils.class) {
                if (sAppTTSUtils == null) {
                    sAppTTSUtils = new AppTTSUtils();
                }
            }
        }
        return sAppTTSUtils;
    }



    //region 启用语音

    public void init(Context context) {
        mContext = context;
        try {
            initTTS(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始tts调用系统播放
     */
    private void initTTS(Context context) {
        if (mTextToSpeech != null) {
            // Shuts down the previous engine before replacing it, so two engines are not left
            // running.
            mTextToSpeech.shutdown();
        }
        //实例化自带语音对象
        mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                //判断是否转化成功
                if (status == TextToSpeech.SUCCESS) {
                    // clear may null the engine before this callback arrives.
                    if (mTextToSpeech == null) {
                        return;
                    }
                    //默认设定语言为中文
                    int language = mTextToSpeech.setLanguage(Locale.CHINA);
                    //检查是否支持该语言
                    if (language != TextToSpeech.LANG_COUNTRY_AVAILABLE && language != TextToSpeech.LANG_AVAILABLE) {
                        KeepLog.i("TTS暂不支持该语言.");
                    } else {
                        mTextToSpeech.setSpeechRate(1F);
                        mTextToSpeech.setPitch(1F);
                        mInitStatus = true;
                        if (mTypePlay) {
                            startTTS(mData);
                        } else if (mData != null) {
                            saveTTS(mData);
                        }
                    }
                } else {
                    KeepLog.i( "TTS初始化失败.");
                }
            }
        });
    }

    /**
     * 调用系统播放
     */
    public void startTTS(String data) {
        try {
            mData = data;
            mTypePlay = true;
            if (!mInitStatus) {
                initTTS(mContext);
                return;
            }
            if (mTextToSpeech != null) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // The text itself serves as the utterance id.
                hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, data);
                // QUEUE_ADD appends this text after speech already queued instead of interrupting
                // it.
                mTextToSpeech.speak(data, TextToSpeech.QUEUE_ADD, hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * * 调用系统生成语音
     */
    public void saveTTS(String data) {
        try {
            mData = data;
            mTypePlay = false;
            if (!mInitStatus) {
                // Unlike startTTS, this does not create the engine again. The text waits for a
                // pending init callback.
                return;
            }
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, data);


            // mkdir creates only this one folder level.
            File file = new File(mContext.getApplicationContext().getExternalCacheDir() + "/TTStoVideo/");
            //不存在则创建文件夹
            if (!file.exists()) {
                file.mkdir();
            }
            // The file name is the text with spaces removed plus ".mp3", so "hello world" becomes
            // "helloworld.mp3". SUCCESS means the request was queued, not that the file is already
            // written.
            int i = mTextToSpeech.synthesizeToFile(data, hashMap, file + "/" + data.replaceAll(" ", "") + ".mp3");
            if (i == TextToSpeech.SUCCESS) {
                KeepLog.i("保存成功");
            } else {
                KeepLog.i("保存失败");
            }
        } catch (Exception e) {
            KeepLog.i("保存失败");
            e.printStackTrace();
        }

    }

    //endregion

    public void clear() {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        // Drops the singleton, so a later getInstance needs init again.
        sAppTTSUtils = null;
    }


}
