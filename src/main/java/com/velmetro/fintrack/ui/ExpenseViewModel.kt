package com.velmetro.fintrack.ui

import android.app.Application
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velmetro.fintrack.data.AppDatabase
import com.velmetro.fintrack.data.DbProfileManager
import com.velmetro.fintrack.data.ExpenseDao
import com.velmetro.fintrack.data.TransactionWithDetails
import com.velmetro.fintrack.domain.repository.FinanceRepository
import com.velmetro.fintrack.domain.usecase.AddTransactionUseCase
import com.velmetro.fintrack.domain.usecase.DetectRecurringTransactionsUseCase
import com.velmetro.fintrack.domain.usecase.GenerateFinancialInsightsUseCase
import com.velmetro.fintrack.domain.usecase.GetBudgetPerformanceUseCase
import com.velmetro.fintrack.domain.usecase.GetCcCycleInfoUseCase
import com.velmetro.fintrack.domain.usecase.GetSmartCardSuggestionUseCase
import com.velmetro.fintrack.domain.usecase.GetTransactionsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The app's state. Lists come from the active profile's DAO and are queried again on each
 * triggerRefresh, after the database handles were dropped when the profile changed.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ExpenseViewModel @Inject constructor(
    application: Application,
    private val repositoryProvider: Provider<FinanceRepository>,
    val prefs: SharedPreferences,
    private val getTransactionsUseCase: GetTransactionsUseCase,
    private val addTransactionUseCase: AddTransactionUseCase,
    private val getBudgetPerformanceUseCase: GetBudgetPerformanceUseCase,
    private val generateFinancialInsightsUseCase: GenerateFinancialInsightsUseCase,
    private val getCcCycleInfoUseCase: GetCcCycleInfoUseCase,
    private val getSmartCardSuggestionUseCase: GetSmartCardSuggestionUseCase,
    private val detectRecurringTransactionsUseCase: DetectRecurringTransactionsUseCase
) : AndroidViewModel(application) {

    var _database: AppDatabase? = null
    var _dao: ExpenseDao? = null
    val dao: ExpenseDao
        get() = _dao ?: (_database ?: AppDatabase.getDatabase(getApplication(), viewModelScope).also { _database = it })
            .expenseDao().also { _dao = it }

    /** False while the active profile is encrypted at rest; the lock screen shows until it is opened. */
    var databaseDecrypted by mutableStateOf(!DbProfileManager.isProfileEncrypted(application, DbProfileManager.getActiveProfile()))
    var remoteMasterPassword: CharArray = CharArray(0)

    private val versionName = application.packageManager.getPackageInfo(application.packageName, 0).versionName
    var showWhatsNew by mutableStateOf(prefs.getString("whats_new_seen", null) != versionName)
        private set

    var selectedTransactionDetail by mutableStateOf<TransactionWithDetails?>(null)

    private val refreshTrigger = MutableStateFlow(0)

    @Suppress("UNCHECKED_CAST")
    val allTransactions: StateFlow<List<TransactionWithDetails>> = refreshTrigger
        .transformLatest(AllTransactionsFlatMap(this))
        .map { it as List<TransactionWithDetails> }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun triggerRefresh() {
        refreshTrigger.value++
    }

    /** Drops the database handles so that the next query opens the active profile's database. */
    suspend fun refreshDatabase() {
        ClearDatabaseHandles(this)()
        triggerRefresh()
    }

    /** Decrypts the active profile with the master password and opens it; a failure is shown as a toast. */
    fun unlock(password: String) {
        viewModelScope.launch {
            val result = DbProfileManager.decryptAndSwitchProfile(getApplication(), DbProfileManager.activeProfileId.value, password)
            if (result.isSuccess) applyDecryptedKeyBody(password.toCharArray())
            else showDecryptionFailedBody(result.exceptionOrNull()?.message ?: "Incorrect Master Password")
        }
    }

    /** When the app closes: encrypts the active profile at rest if secure mode is on and a master password is saved. */
    suspend fun encryptOnClose() {
        val profile = DbProfileManager.getActiveProfile()
        DbProfileManager.encryptProfileIfSecure(getApplication(), profile)
        if (DbProfileManager.isProfileEncrypted(getApplication(), profile)) {
            prefs.edit().putBoolean("db_encrypted_at_rest", true).apply()
            ClearDatabaseHandles(this)()
        }
    }

    fun dismissWhatsNew() {
        prefs.edit().putString("whats_new_seen", versionName).apply()
        showWhatsNew = false
    }

    fun requestEditTransaction(tx: TransactionWithDetails) {
        selectedTransactionDetail = tx
    }

    fun formatAmount(amount: Double): String = String.format(Locale.getDefault(), "%,.2f", amount)

    override fun onCleared() {
        ClearRemoteMasterPassword(this)()
        super.onCleared()
    }
}
