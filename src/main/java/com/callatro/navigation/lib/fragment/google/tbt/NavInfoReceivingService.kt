/*
 * Bound service that receives turn-by-turn NavInfo from the Maps SDK and passes each one to a
 * shared listener on the main thread. onCreate must run before onBind, because it creates the
 * manager, starts the background thread and builds the Messenger whose binder onBind returns.
 * Incoming messages are handled on the HandlerThread: a NavInfo is read from the message bundle,
 * then mainHandler posts the listener call to the UI thread. The listener lives in the companion
 * object, so it is shared by every instance and can be set or cleared from any thread.
 */
package com.callatro.navigation.lib.fragment.google.tbt

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.google.android.libraries.mapsplatform.turnbyturn.TurnByTurnManager
import com.google.android.libraries.mapsplatform.turnbyturn.model.NavInfo

class NavInfoReceivingService : Service() {

    companion object {
        //  navInfo 回调
        @Volatile
        var onNavInfoReceivedListener: ((navInfo: NavInfo) -> Unit)? = null
    }

    /**
     * Created in onCreate and read on the handler thread to turn each message bundle into a
     * NavInfo.
     */
    private lateinit var turnByTurnManager: TurnByTurnManager

    // Messenger whose binder is handed out to receive NavInfo messages from the Maps SDK.
    private lateinit var incomingMessenger: Messenger
    // A background thread to receive and route NavInfo objects from Maps SDK.
    private lateinit var handlerThread: HandlerThread
    /**
     * Bound to the main looper, so the listener always runs on the UI thread even though messages
     * arrive on handlerThread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Runs on the looper it is given, which is handlerThread's, so bundle parsing stays off the UI
     * thread.
     */
    private inner class IncomingNavStepHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            // 7200: message code carrying a NavInfo bundle
            if (msg.what == 7200) {

                // Parses msg.data on the background thread before any hand-off to the UI thread.
                val navInfo = turnByTurnManager.readNavInfoFromBundle(msg.data)

                // 传的时候，最新的NavInfo 信息
               onNavInfoReceivedListener?.let { listener ->
                    mainHandler.post {
                        // The listener is captured when the message is handled, so a post already
                        // queued still reaches that listener even if the field is cleared before
                        // it runs.
                        listener.invoke(navInfo)
                    }
                }

            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        turnByTurnManager = TurnByTurnManager.createInstance()

        // Create a HandlerThread to deliver incoming NavInfo objects on a background thread.
        handlerThread = HandlerThread("NavInfoReceivingService").apply {
            // The thread has to be started before its looper is read below.
            start()
        }

        val messageHandler = IncomingNavStepHandler(handlerThread.looper)

        // Must be assigned before onBind, which hands out this Messenger's binder.
        incomingMessenger = Messenger(messageHandler)

    }

    override fun onBind(intent: Intent?): IBinder {
        return incomingMessenger.binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard keeps onDestroy from throwing if onCreate failed before the thread was
        // assigned.
        if (::handlerThread.isInitialized) {
            // Stops the looper once messages already due have been handled.
            handlerThread.quitSafely()
        }
    }
}
