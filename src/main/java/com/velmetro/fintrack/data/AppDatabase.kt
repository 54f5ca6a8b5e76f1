package com.velmetro.fintrack.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

@Database(
    entities = [
        Account::class, Category::class, MajorHead::class, MinorHead::class, Party::class, Tag::class,
        Transaction::class, Note::class, Notebook::class, Rule::class, Budget::class, SubscriptionStatus::class,
        InvoiceClearance::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun expenseDao(): ExpenseDao

    companion object {
        private const val VERSION = 1

        /** Held around profile switches, imports and exports (DbProfileManager). */
        val databaseMutex = Mutex()

        @Volatile
        private var instance: AppDatabase? = null
        private var instanceProfileId: String? = null

        /**
         * The database of the active profile. A profile switch closes the previous profile's
         * database and opens the new one on the next call.
         */
        fun getDatabase(context: Context, scope: CoroutineScope): AppDatabase = synchronized(this) {
            val profile = DbProfileManager.getActiveProfile()
            instance?.takeIf { instanceProfileId == profile.id && it.isOpen }?.let { return it }
            instance?.close()
            val file = DbProfileManager.getProfileFile(context, profile)
            file.parentFile?.mkdirs()
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, file.absolutePath)
                .addCallback(Seed)
                .build()
                .also { instance = it; instanceProfileId = profile.id }
        }

        /** Closes the open database if it belongs to [profileId], or whichever is open when null. */
        fun closeDatabase(profileId: String? = null) = synchronized(this) {
            if (profileId == null || profileId == instanceProfileId) {
                instance?.close()
                instance = null
                instanceProfileId = null
            }
        }

        /**
         * Makes an imported database file one Room opens: drops the stale side files and Room's
         * identity table, so Room checks the tables themselves, and sets the schema version.
         */
        fun sanitizeDatabaseForRoom(file: File): Boolean {
            if (!file.exists()) return false
            listOf("-wal", "-shm", "-journal").forEach { File(file.path + it).delete() }
            return try {
                SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
                    db.execSQL("DROP TABLE IF EXISTS room_master_table")
                    db.version = VERSION
                }
                true
            } catch (e: Exception) {
                false
            }
        }

        /** The major heads the code looks up by id: 6 holds the parties, 8 the credit cards. */
        private object Seed : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("INSERT INTO major_heads (id, name) VALUES (?, ?), (?, ?)", arrayOf<Any>(6, "Parties", 8, "Credit Card"))
            }
        }
    }
}
