/*
 * Robolectric tests that build each worker through the app's HiltWorkerFactory and call doWork
 * directly, without scheduling. They then check files, notifications, stored settings and output
 * data. Outside services run locally: a rates stub from fintrack.stubs and an nginx WebDAV server
 * started as a child process. Settings go to the app_settings preferences with commit(), which
 * writes synchronously before the worker runs.
 */
package com.velmetro.fintrack.data

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.velmetro.fintrack.FinTrackApplication
import com.velmetro.fintrack.TestApp.account
import com.velmetro.fintrack.TestApp.category
import com.velmetro.fintrack.TestApp.db
import com.velmetro.fintrack.TestApp.sql
import fintrack.stubs.RatesServer
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app: FinTrackApplication = ApplicationProvider.getApplicationContext()
    private val settings get() = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @After
    fun tearDown() = AppDatabase.closeDatabase()

    /** Runs a worker as WorkManager would build it: through the app's HiltWorkerFactory. */
    private fun run(worker: Class<out CoroutineWorker>): ListenableWorker.Result = runBlocking {
        (TestListenableWorkerBuilder.from(app, worker).setWorkerFactory(app.workerFactory).build() as CoroutineWorker).doWork()
    }

    /**
     * Reads the android.title extra of every notification the shadow manager has recorded.
     */
    private fun notificationTitles() =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { it.extras.getString("android.title") }

    @Test
    fun backupCopiesTheDatabaseAndKeepsTheNewestFive() {
        account(1, "Bank")
        // Five old backups are dated the 1st to the 5th in their names. After the new backup six
        // would exist, and the earliest by name must be the one removed.
        val folder = File(app.filesDir, "backups").apply { mkdirs() }
        (1..5).forEach { File(folder, "fintrack_profile_1_2000010${it}_000000_000.db").writeText("old") }

        val result = run(BackupWorker::class.java)

        val backup = File(result.outputData.getString("backupFile")!!)
        assertEquals("SQLite format 3", String(backup.readBytes().copyOfRange(0, 15)))
        assertEquals(5, folder.listFiles()!!.size)
        assertTrue(!File(folder, "fintrack_profile_1_20000101_000000_000.db").exists())
    }

    @Test
    fun cardDueSoonIsAlertedUnlessMarkedPaid() {
        sql("INSERT INTO minor_heads (id, name, majorHeadId, isEnabled) VALUES (1, 'Cards', 8, 1)")
        val lastCycleEnd = YearMonth.now().minusMonths(1).atEndOfMonth()
        // With cycle days 1 to 31, the last cycle ends on the previous month's last day, and the
        // due date is that day plus the grace days. Adding 2 to the days since then makes Visa and
        // Amex due two days from now. Far Card's 40 days puts its due date at least nine days out.
        val grace = (ChronoUnit.DAYS.between(lastCycleEnd, LocalDate.now()) + 2).toString()
        account(1, "Visa", minorHeadId = 1, cycle = Triple("1", "31", grace))
        account(2, "Amex", minorHeadId = 1, cycle = Triple("1", "31", grace))
        account(3, "Far Card", minorHeadId = 1, cycle = Triple("1", "31", "40"))
        // The dismissal key joins the account id and the current YearMonth, so only Amex counts as
        // paid this month.
        settings.edit().putStringSet("dismissed_cc_alerts", setOf("2_${YearMonth.now()}")).commit()

        assertEquals(ListenableWorker.Result.success(), run(CcAlertWorker::class.java))
        assertEquals(listOf("Visa payment due"), notificationTitles())
    }

    @Test
    fun ratesAreStoredFromTheSourceAndAFailureReportsAnError() {
        // Port 0 lets the stub choose its port. The worker fetches from rates_url with INR as
        // base, and the stored JSON is expected to hold USD as 1 / 83.25.
        RatesServer(0, Path.of("stubs/rates.properties")).use { server ->
            settings.edit().putString("rates_url", server.url()).putString("base_currency", "INR").commit()
            assertEquals(ListenableWorker.Result.success(), run(RateUpdateWorker::class.java))
        }
        val rates = Json.parseToJsonElement(settings.getString("exchange_rates", null)!!).jsonObject
        assertEquals(1 / 83.25, rates.getValue("USD").jsonPrimitive.content.toDouble(), 1e-9)

        // use has closed the stub, so this fetch fails and the worker puts its error text in the
        // output data.
        val down = run(RateUpdateWorker::class.java)
        assertTrue(down.outputData.getString("error")!!.startsWith("Rate update failed"))
    }

    @Test
    fun reminderIsPostedForARecurringPaymentComingDue() = runBlocking {
        account(1, "Bank")
        category(1, "Entertainment", "expense")
        // Three 649 Netflix payments 30 days apart, the last 28 days ago, put the next one 2 days
        // from now, which is expected to post a reminder.
        listOf(88L, 58L, 28L).forEach {
            db().expenseDao().insertTransaction(Transaction(date = LocalDate.now().minusDays(it).toString(), accountId = 1, categoryId = 1, amount = 649.0, merchantName = "Netflix"))
        }
        assertEquals(ListenableWorker.Result.success(), run(ReminderWorker::class.java))
        assertEquals(listOf("Netflix coming due"), notificationTitles())
    }

    @Test
    fun webDavReceivesTheLatestBackup() {
        account(1, "Bank")
        File(app.filesDir, "backups").apply { mkdirs() }.resolve("fintrack_profile_1_20000101_000000_000.db").writeText("old")
        // With an older dated file beside it, the upload must name the backup just made.
        val backup = File(run(BackupWorker::class.java).outputData.getString("backupFile")!!)
        WebDavServer().use { dav ->
            settings.edit().putString("webdav_url", dav.url).putString("webdav_user", "sync").putString("webdav_password", "pw").commit()
            assertEquals(backup.name, run(WebDavWorker::class.java).outputData.getString("uploaded"))
            // nginx stores the upload under backups/ in its root, matching the URL's path.
            assertTrue(File(dav.root, "backups/${backup.name}").readBytes().contentEquals(backup.readBytes()))

            settings.edit().putString("webdav_password", "wrong").commit()
            // With the wrong password, basic auth fails and the status code is reported.
            assertEquals("WebDAV answered 401", run(WebDavWorker::class.java).outputData.getString("error"))
        }
    }

    /** Debian's nginx with its WebDAV module, on a free loopback port, user "sync" / "pw". */
    private class WebDavServer : AutoCloseable {
        private val dir = Files.createTempDirectory("webdav").toFile()
        val root = File(dir, "dav").apply { mkdirs() }
        private val port = ServerTest.freePort()
        val url = "http://127.0.0.1:$port/backups"
        private val process: Process

        init {
            // {PLAIN} lets nginx compare the password as written, without a hash.
            File(dir, "htpasswd").writeText("sync:{PLAIN}pw\n")
            File(dir, "nginx.conf").writeText(
                """
                user root;
                daemon off;
                pid ${dir.path}/nginx.pid;
                error_log ${dir.path}/error.log;
                events {}
                http {
                  access_log off;
                  client_body_temp_path ${dir.path}/body;
                  server {
                    listen 127.0.0.1:$port;
                    root ${root.path};
                    location / {
                      dav_methods PUT DELETE MKCOL;
                      create_full_put_path on;
                      client_max_body_size 100m;
                      auth_basic "backups";
                      auth_basic_user_file ${dir.path}/htpasswd;
                    }
                  }
                }
                """.trimIndent()
            )
            val nginx = listOf("/usr/sbin/nginx", "/usr/bin/nginx").firstOrNull { File(it).exists() } ?: "nginx"
            // -p sets nginx's prefix to the temp dir. daemon off keeps it in the foreground, so
            // this Process is nginx itself and destroy stops it.
            process = ProcessBuilder(nginx, "-p", dir.path, "-e", "${dir.path}/error.log", "-c", "${dir.path}/nginx.conf")
                .redirectErrorStream(true).redirectOutput(File(dir, "out.log")).start()
            // Up to 50 connection tries: a failed try sleeps 100 ms and a successful one skips the
            // sleep, so setup waits about 5 s at most for the listener.
            repeat(50) {
                if (runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess) return@repeat
                Thread.sleep(100)
            }
        }

        override fun close() {
            process.destroy()
            // Waiting for exit releases the port and open files before the directory is deleted.
            process.waitFor()
            dir.deleteRecursively()
        }
    }
}
