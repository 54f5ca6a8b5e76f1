/*
 * Background job that copies the newest local backup to a WebDAV server. doWork reads the address
 * and login from the shared settings, picks the most recent .db file, then streams it in one HTTP
 * PUT on the IO dispatcher. The outcome goes back as output data: "uploaded" with the file name,
 * or "error" with a message.
 */
package com.velmetro.fintrack.data

import android.content.Context
import android.util.Base64
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.velmetro.fintrack.domain.repository.FinanceRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads the newest backup (BackupWorker's folder) to the WebDAV folder at the setting
 * "webdav_url", with the settings "webdav_user" and "webdav_password" as basic auth.
 */
@HiltWorker
class WebDavWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: FinanceRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val settings = applicationContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // Trailing slashes are trimmed so exactly one '/' sits before the file name.
        val url = settings.getString("webdav_url", null)?.trimEnd('/')
            ?: return Result.failure(workDataOf("error" to "No WebDAV address set"))
        // listFiles gives null for an unreadable folder and an empty array when no .db file is
        // there, and both end in the failure below.
        val latest = BackupWorker.backupFolder(applicationContext).listFiles { f -> f.name.endsWith(".db") }
            ?.maxByOrNull(BackupWorker::writtenAt) ?: return Result.failure(workDataOf("error" to "No backup to upload"))
        val credentials = "${settings.getString("webdav_user", "")}:${settings.getString("webdav_password", "")}"
        return withContext(Dispatchers.IO) {
            try {
                val conn = URL("$url/${latest.name}").openConnection() as HttpURLConnection
                conn.requestMethod = "PUT"
                conn.doOutput = true
                // NO_WRAP keeps the Base64 text on one line, since a line break would split the
                // header.
                conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP))
                // A fixed length lets the body stream straight from the file instead of being
                // buffered whole first.
                conn.setFixedLengthStreamingMode(latest.length())
                conn.outputStream.use { out -> latest.inputStream().use { it.copyTo(out) } }
                // Any 2xx status counts as stored.
                if (conn.responseCode in 200..299) Result.success(workDataOf("uploaded" to latest.name))
                else Result.failure(workDataOf("error" to "WebDAV answered ${conn.responseCode}"))
            } catch (e: Exception) {
                Result.failure(workDataOf("error" to "Upload failed: ${e.message}"))
            }
        }
    }
}
