package com.velmetro.fintrack

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Constraints
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.velmetro.fintrack.data.BackupWorker
import com.velmetro.fintrack.data.CcAlertWorker
import com.velmetro.fintrack.data.DbProfileManager
import com.velmetro.fintrack.data.EncryptedPrefsHelper
import com.velmetro.fintrack.data.RateUpdateWorker
import com.velmetro.fintrack.data.ReminderWorker
import com.velmetro.fintrack.data.WebDavWorker
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltAndroidApp
class FinTrackApplication : Hilt_FinTrackApplication(), Configuration.Provider {
    @Inject lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        EncryptedPrefsHelper.init(this)
        DbProfileManager.init(this)
        schedule("backup", BackupWorker::class.java)
        schedule("cc_alerts", CcAlertWorker::class.java)
        schedule("rates", RateUpdateWorker::class.java)
        schedule("reminders", ReminderWorker::class.java)
        schedule("webdav", WebDavWorker::class.java, Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
    }

    /** Daily, first an hour after the start so that starting the app does not set all five off at once. */
    private fun schedule(name: String, worker: Class<out ListenableWorker>, constraints: Constraints = Constraints.NONE) {
        val request = PeriodicWorkRequest.Builder(worker, 1, TimeUnit.DAYS)
            .setInitialDelay(1, TimeUnit.HOURS)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
