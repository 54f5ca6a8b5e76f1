package com.velmetro.fintrack.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velmetro.fintrack.domain.repository.FinanceRepository
import com.velmetro.fintrack.domain.usecase.GetCcCycleInfoUseCase
import com.velmetro.fintrack.ui.CcAlert
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first

/**
 * Posts a notification for each credit card whose payment falls due within [DAYS_AHEAD] days,
 * unless it is marked paid for this month ("<id>_<yyyy-MM>" in the setting "dismissed_cc_alerts").
 */
@HiltWorker
class CcAlertWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: FinanceRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val paid = applicationContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getStringSet("dismissed_cc_alerts", emptySet()).orEmpty()
        val month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"))
        val alerts = GetCcCycleInfoUseCase(repository)().first()
            .filter { it.daysToPaymentDue in 0..DAYS_AHEAD && "${it.accountId}_$month" !in paid }
            .map { CcAlert(it.accountId, it.accountName, it.spendUsedMinor / 100.0, it.paymentDueDate) }
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Card payments", NotificationManager.IMPORTANCE_DEFAULT))
        alerts.forEach { alert ->
            val notification = NotificationCompat.Builder(applicationContext, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("${alert.accountName} payment due")
                .setContentText("%.2f due on %s".format(alert.amount, alert.dueDate))
                .setAutoCancel(true)
                .build()
            manager.notify(NOTIFICATION_BASE + alert.accountId, notification)
        }
        return Result.success()
    }

    companion object {
        const val CHANNEL = "cc_alerts"
        const val DAYS_AHEAD = 3
        const val NOTIFICATION_BASE = 2000
    }
}
