/*
 * Supplies the app database and its expense DAO to Dagger. Both come from AppDatabase.getDatabase,
 * called with the application context and a new IO-bound CoroutineScope.
 */
package com.velmetro.fintrack.di

import android.content.Context
import com.velmetro.fintrack.data.AppDatabase
import com.velmetro.fintrack.data.ExpenseDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object DatabaseModule {

    /**
     * Provides the AppDatabase, opened with an IO-bound CoroutineScope.
     */
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        // SupervisorJob stops one failed child coroutine from cancelling its siblings, and
        // Dispatchers.IO runs the work on the blocking-IO pool.
        val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        return AppDatabase.getDatabase(context, applicationScope)
    }

    /**
     * Provides the ExpenseDao.
     */
    @Provides
    fun provideExpenseDao(@ApplicationContext context: Context): ExpenseDao {
        // This scope is separate from the one built in provideDatabase, so each provider call
        // creates its own.
        val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        return AppDatabase.getDatabase(context, applicationScope).expenseDao()
    }
}
