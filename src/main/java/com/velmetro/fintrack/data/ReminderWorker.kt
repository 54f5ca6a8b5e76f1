/*
 * Each run takes one snapshot of the recurring payments found by
 * DetectRecurringTransactionsUseCase. It keeps those due within the window and posts one
 * notification for each on the reminders channel.
 */
package com.velmetro.fintrack.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velmetro.fintrack.domain.repository.FinanceRepository
import com.velmetro.fintrack.domain.usecase.DetectRecurringTransactionsUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first

/** Reminds of recurring payments that come due within [DAYS_AHEAD] days. */
@HiltWorker
class ReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: FinanceRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val today = LocalDate.now()
        // first() takes a single emission. The window is inclusive: a payment due today gives 0
        // and is kept, one due in 3 days gives 3 and is kept, and one due yesterday gives -1 and
        // is dropped.
        val due = DetectRecurringTransactionsUseCase(repository)().first()
            .filter { ChronoUnit.DAYS.between(today, it.nextDate) in 0..DAYS_AHEAD }
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does nothing, so every run can call this.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Reminders", NotificationManager.IMPORTANCE_DEFAULT))
        due.forEachIndexed { index, recurring ->
            val name = recurring.latest.transaction.merchantName ?: recurring.latest.transaction.note ?: recurring.latest.categoryName ?: "Payment"
            val notification = NotificationCompat.Builder(applicationContext, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("$name coming due")
                .setContentText("%.2f expected on %s".format(recurring.latest.transaction.amount, recurring.nextDate))
                .setAutoCancel(true)
                .build()
            // Ids start at 3000 and follow position, so a later run replaces the notifications at
            // the same positions, while ones at higher positions from an earlier, longer run stay
            // up.
            manager.notify(NOTIFICATION_BASE + index, notification)
        }
        return Result.success()
    }

    companion object {
        const val CHANNEL = "reminders"
        const val DAYS_AHEAD = 3
        const val NOTIFICATION_BASE = 3000
    }
}
