/*
 * Runs the local finance server inside a foreground service so it keeps going while the app is in
 * the background. onCreate registers the notification channel. Each start command then reads the
 * ports, posts an ongoing notification with a Stop action, promotes the service to the foreground
 * and asks the ServerManager from getInstance to start serving with the injected repository.
 * Destroying the service stops that server synchronously.
 */
package com.velmetro.fintrack.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.velmetro.fintrack.domain.repository.FinanceRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ServerService : Hilt_ServerService() {
    @Inject lateinit var repository: FinanceRepository
    private val channelId = "server_status"

    override fun onCreate() {
        super.onCreate()
        val channel = NotificationChannel(channelId, "Server Status", NotificationManager.IMPORTANCE_LOW)
        val mgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mgr.createNotificationChannel(channel)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After a START_STICKY restart the intent can be null, so both ports fall back to their
        // defaults: a null intent gives 8080 and 8443.
        val httpPort = intent?.getIntExtra("httpPort", 8080) ?: 8080
        val httpsPort = intent?.getIntExtra("httpsPort", 8443) ?: 8443

        val stopIntent = Intent(this, ServerActionReceiver::class.java).apply {
            action = "STOP_SERVER"
        }
        // The Stop action broadcasts STOP_SERVER to ServerActionReceiver instead of stopping the
        // service directly.
        val stopPending = PendingIntent.getBroadcast(this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("FinTrack Server Online")
            .setContentText("Access from: http://localhost:$httpPort")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop Server", stopPending)
            .build()

        // If the typed data-sync call throws, the untyped call is tried instead; if promotion
        // fails entirely, the error is only logged and the server still starts below.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    ServiceCompat.startForeground(
                        this,
                        NOTIFICATION_ID,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } catch (e: Exception) {
                    startForeground(NOTIFICATION_ID, notification)
                }
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            Log.e("ServerService", "Failed to start foreground", e)
        }

        ServerManager.getInstance(this, repository).startServerInternal(httpPort, httpsPort)
        
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        ServerManager.getInstance(this, repository).stopServerSync()
        // The server is stopped before the notification is removed, and passing true also
        // dismisses the notification.
        stopForeground(true)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NOTIFICATION_ID = 888
    }
}
