/*
 * Keeps the app's screen state in one Hilt view model. It exposes database lists as StateFlows,
 * Compose state for dialogs and settings, and actions that write through the DAO or
 * SharedPreferences. Every list flow is keyed on refreshTrigger: a write that changes data bumps
 * it, and transformLatest drops the running query and starts again against whatever DAO the dao
 * getter returns now. The database handles open lazily and can be dropped when the profile is
 * locked or switched, so the next refresh reads the active profile's database. Settings such as
 * base currency, paid card alerts and secure mode live in prefs and are read on each access.
 */
package com.velmetro.fintrack.ui

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.AccountBalance
import com.velmetro.fintrack.data.AppDatabase
import com.velmetro.fintrack.data.BackupWorker
import com.velmetro.fintrack.data.Category
import com.velmetro.fintrack.data.DbProfileManager
import com.velmetro.fintrack.data.EncryptedPrefsHelper
import com.velmetro.fintrack.data.InvoiceClearance
import com.velmetro.fintrack.data.ExpenseDao
import com.velmetro.fintrack.data.MajorHead
import com.velmetro.fintrack.data.MajorHeadBalance
import com.velmetro.fintrack.data.MinorHeadBalance
import com.velmetro.fintrack.data.TransactionWithInvoiceDetails
import com.velmetro.fintrack.data.MinorHead
import com.velmetro.fintrack.data.Party
import com.velmetro.fintrack.data.RateUpdateWorker
import com.velmetro.fintrack.data.Rule
import com.velmetro.fintrack.data.ServerManager
import com.velmetro.fintrack.data.ServerService
import com.velmetro.fintrack.data.Tag
import com.velmetro.fintrack.data.Transaction
import com.velmetro.fintrack.data.TransactionWithDetails
import com.velmetro.fintrack.data.WebDavWorker
import com.velmetro.fintrack.domain.repository.FinanceRepository
import com.velmetro.fintrack.domain.usecase.AddTransactionUseCase
import com.velmetro.fintrack.domain.usecase.DetectRecurringTransactionsUseCase
import com.velmetro.fintrack.domain.usecase.GenerateFinancialInsightsUseCase
import com.velmetro.fintrack.domain.usecase.GetBudgetPerformanceUseCase
import com.velmetro.fintrack.domain.usecase.GetCcCycleInfoUseCase
import com.velmetro.fintrack.domain.usecase.GetSmartCardSuggestionUseCase
import com.velmetro.fintrack.domain.usecase.GetTransactionsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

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

    /**
     * Null until the first dao read; clearing it together with _dao makes the next read open a
     * database again.
     */
    var _database: AppDatabase? = null
    var _dao: ExpenseDao? = null
    /**
     * A cached DAO is reused. Without one, the cached database, or a newly opened one that is then
     * cached, supplies a DAO that is also cached.
     */
    val dao: ExpenseDao
        get() = _dao ?: (_database ?: AppDatabase.getDatabase(getApplication(), viewModelScope).also { _database = it })
            .expenseDao().also { _dao = it }

    /** False while the active profile is encrypted at rest; the lock screen shows until it is opened. */
    var databaseDecrypted by mutableStateOf(false)
    /**
     * Starts empty. A CharArray can be overwritten in place, which a String cannot.
     */
    var remoteMasterPassword: CharArray = CharArray(0)

    /**
     * Runs before the property initializers below it. MarkDatabaseDecryptedFirst runs at
     * construction only when the active profile is not encrypted; an encrypted profile waits for
     * unlock.
     */
    init {
        if (!DbProfileManager.isProfileEncrypted(application, DbProfileManager.getActiveProfile())) MarkDatabaseDecryptedFirst(this)()
    }

    private val versionName = application.packageManager.getPackageInfo(application.packageName, 0).versionName
    /**
     * True whenever the stored version differs from the installed versionName, including on first
     * launch when nothing is stored yet.
     */
    var showWhatsNew by mutableStateOf(prefs.getString("whats_new_seen", null) != versionName)
        private set

    var selectedTransactionDetail by mutableStateOf<TransactionWithDetails?>(null)

    /**
     * Its value is only a counter. StateFlow skips equal values, so triggerRefresh increments it
     * to force a new emission, and each transformLatest then cancels its current query and runs
     * again.
     */
    private val refreshTrigger = MutableStateFlow(0)

    /** A DAO list, queried again on each refresh, collected while the screen shows it. */
    private fun <T> query(block: suspend FlowCollector<List<T>>.(Int) -> Unit): StateFlow<List<T>> =
        refreshTrigger.transformLatest(block).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Built like query, but through an untyped flat-mapper, so map casts each emission back to the
     * list type. WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last
     * collector leaves, so a quick screen switch does not query again.
     */
    @Suppress("UNCHECKED_CAST")
    val allTransactions: StateFlow<List<TransactionWithDetails>> = refreshTrigger
        .transformLatest(AllTransactionsFlatMap(this))
        .map { it as List<TransactionWithDetails> }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val enabledAccounts: StateFlow<List<Account>> = query { EnabledAccountsFlatMapper(this@ExpenseViewModel)(this, it) }
    val allMinorHeads: StateFlow<List<MinorHead>> = query { this@ExpenseViewModel.allMinorHeadsFlow(this, it) }
    val allMajorHeads: StateFlow<List<MajorHead>> = query { this@ExpenseViewModel.allMajorHeadsFlow(this, it) }
    val enabledParties: StateFlow<List<Party>> = query { EnabledPartiesFlatMapper(this@ExpenseViewModel)(this, it) }
    val enabledTags: StateFlow<List<Tag>> = query { EnabledTagsFlatMapper(this@ExpenseViewModel)(this, it) }

    /**
     * Returns a cold flow that is not shared, so each collector runs its own query for the given
     * type.
     */
    fun getEnabledCategoriesByType(type: String): Flow<List<Category>> =
        refreshTrigger.transformLatest { EnabledCategoriesByTypeFlatMapper(this@ExpenseViewModel, type)(this, it) }

    /** Cards marked paid, as "<account id>_<yyyy-MM>" of the month they were marked in (CcAlertWorker reads them too). */
    var dismissedCcAlertIds by mutableStateOf(prefs.getStringSet("dismissed_cc_alerts", emptySet()).orEmpty().toSet())
        private set

    fun dismissCcAlert(accountId: Int) = toggleCcPaid(accountId, true)

    fun toggleCcPaid(accountId: Int, paid: Boolean) {
        // YearMonth prints as yyyy-MM, so account 7 gives "7_<yyyy-MM>" of the current month. In a
        // later month the key no longer matches, and the card counts as unpaid again.
        val key = "${accountId}_${YearMonth.now()}"
        dismissedCcAlertIds = if (paid) dismissedCcAlertIds + key else dismissedCcAlertIds - key
        // A new set is built and stored on each change; the set returned by getStringSet is never
        // edited in place.
        prefs.edit().putStringSet("dismissed_cc_alerts", dismissedCcAlertIds).apply()
    }

    /**
     * Falls back to "INR" when nothing is stored.
     */
    val baseCurrency: String get() = prefs.getString("base_currency", "INR") ?: "INR"

    /** The amount in the base currency, by the rates RateUpdateWorker stored (units per base unit); unchanged without a rate. */
    fun toBaseCurrency(amount: Double, currencyCode: String): Double {
        if (currencyCode == baseCurrency) return amount
        val rate = prefs.getString("exchange_rates", null)
            ?.let { Json.parseToJsonElement(it).jsonObject[currencyCode]?.jsonPrimitive?.doubleOrNull }
        // Example: base INR with stored rates {"USD": 0.012} turns 100 USD into 100 / 0.012 ≈
        // 8333.33. A missing or zero rate returns the amount unchanged, which also avoids dividing
        // by zero.
        return if (rate == null || rate == 0.0) amount else amount / rate
    }

    /**
     * Saves the form's rows. An edit replaces the edited row, keeping its number; a new entry of several rows is saved by the multi-entry body, a single row under the
     * next number of its type.
     */
    fun saveTransaction(
        type: String, date: String, time: String, entries: List<MultiEntryRowData>, accountId: Int, toAccountId: Int?,
        partyId: Int?, note: String?, merchant: String?, tags: String, editing: TransactionWithDetails?,
        clearInvoices: List<TransactionWithInvoiceDetails> = emptyList(), onSaved: () -> Unit
    ) {
        viewModelScope.launch {
            // Each form row becomes one Transaction. A row's own account and note override the
            // form's, transfers carry no category, and amountBase is converted at the rates stored
            // now.
            val lines = entries.map { entry ->
                Transaction(
                    date = date, time = time, accountId = entry.accountId ?: accountId, toAccountId = toAccountId,
                    categoryId = if (type == "transfer") null else entry.categoryId, amount = entry.amount, note = entry.note ?: note,
                    tagIds = tags.ifBlank { null }, partyId = partyId, merchantName = merchant, currencyCode = entry.currencyCode,
                    amountOriginal = entry.amount, amountBase = toBaseCurrency(entry.amount, entry.currencyCode)
                )
            }
            when {
                // The old row is deleted by id, then every new row is inserted under the old
                // transaction number with an editedAt stamp. An edit can therefore turn one row
                // into several.
                editing != null -> {
                    dao.deleteTransaction(editing.transaction.id)
                    dao.insertTransactions(lines.map { it.copy(transactionNumber = editing.transaction.transactionNumber, editedAt = System.currentTimeMillis()) })
                    triggerRefresh()
                }
                // Several rows go to addMultiEntryTransactionExtendedBody with an empty string and
                // null as its last two arguments; clearInvoices is not applied on this path.
                entries.size > 1 -> addMultiEntryTransactionExtendedBody(null, type, date, entries, accountId, time, tags, partyId, "", null)
                else -> {
                    // The use case returns the number it assigned, which clearInvoices uses to
                    // find the saved row.
                    val number = addTransactionUseCase(type, lines)
                    if (clearInvoices.isNotEmpty()) clearInvoices(number, lines.sumOf { it.amount }, clearInvoices)
                    triggerRefresh()
                    triggerSyncOnNewRecord()
                }
            }
            // Runs after whichever branch finished, still inside the launched coroutine.
            onSaved()
        }
    }

    /** The saved transfer [number] pays the invoices in turn, each up to what is pending on it, until [amount] is spent. */
    private suspend fun clearInvoices(number: String, amount: Double, invoices: List<TransactionWithInvoiceDetails>) {
        // Finds the saved row by its number in the full transaction list. first throws
        // NoSuchElementException if no row has that number.
        val transferId = dao.getAllTransactions().first().first { it.transactionNumber == number }.id
        var left = amount
        invoices.forEach { invoice ->
            val paid = minOf(left, invoice.detail.transaction.amount - invoice.totalCleared)
            if (paid > 0) dao.insertClearance(InvoiceClearance(invoiceId = invoice.detail.transaction.id, transferId = transferId, amount = paid))
            // coerceAtLeast keeps an invoice with negative pending from adding its amount back to
            // what is left.
            left -= paid.coerceAtLeast(0.0)
        }
    }

    /** A party's invoices as of today that are not fully cleared. */
    @Suppress("UNCHECKED_CAST")
    fun openInvoicesForParty(partyId: Int): Flow<List<TransactionWithInvoiceDetails>> =
        refreshTrigger.transformLatest<Int, Any?> { emitInvoicesForPartyFlow(this, partyId, LocalDate.now().toString()) }
            .map { list -> (list as List<TransactionWithInvoiceDetails>).filter { it.totalCleared < it.detail.transaction.amount } }

    /** With a WebDAV address set, a new record is backed up and uploaded at once. */
    fun triggerSyncOnNewRecord() {
        // Only a missing URL stops the sync; a stored empty string still enqueues it.
        if (prefs.getString("webdav_url", null) == null) return
        // The unique name with REPLACE cancels a pending "sync_now" chain and starts a new one.
        // WebDavWorker runs only after BackupWorker succeeds.
        WorkManager.getInstance(getApplication())
            .beginUniqueWork("sync_now", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(BackupWorker::class.java))
            .then(OneTimeWorkRequest.from(WebDavWorker::class.java))
            .enqueue()
    }

    val allRules: StateFlow<List<Rule>> = query { this@ExpenseViewModel.allRulesFlow(this, it) }

    /**
     * A cold flow per asOfDate, queried again on each refresh.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAccountBalances(asOfDate: String): Flow<List<AccountBalance>> =
        refreshTrigger.transformLatest { AccountBalancesFlow(this@ExpenseViewModel, asOfDate)(this, it) }.map { it as List<AccountBalance> }

    /** Whether a rule may carry several tags (setting "multi_tag_enabled"). */
    val multiTagEnabled: Boolean get() = prefs.getBoolean("multi_tag_enabled", true)

    /**
     * Launched on viewModelScope, so it returns before the write finishes, and it does not call
     * triggerRefresh.
     */
    fun saveRule(rule: Rule) {
        viewModelScope.launch { dao.upsertRule(rule) }
    }

    fun deleteRule(rule: Rule) {
        viewModelScope.launch { dao.deleteRule(rule) }
    }

    // Settings: the web server, pairing, currency and rates, SMS, secure mode.

    val serverManager: ServerManager get() = ServerManager.getInstance(getApplication(), repositoryProvider.get())

    /** On: ServerService starts the server on the ports of "server_http_port" / "server_https_port". Off: stopped. */
    fun setServerEnabled(enabled: Boolean) {
        val app = getApplication<Application>()
        val intent = Intent(app, ServerService::class.java)
        if (enabled) {
            // Defaults to ports 8080 and 8443 when none are stored. A service started this way
            // must call startForeground soon after, or Android stops the app.
            app.startForegroundService(
                intent.putExtra("httpPort", prefs.getInt("server_http_port", 8080)).putExtra("httpsPort", prefs.getInt("server_https_port", 8443))
            )
        } else {
            // The server is stopped synchronously before the service itself is stopped.
            serverManager.stopServerSync()
            app.stopService(intent)
        }
    }

    /** The QR a web client shows holds its pairing session; scanning it here approves the session. */
    fun approvePairing(sessionId: String): Boolean = serverManager.approvePairing(sessionId)

    /** A new base drops the old base's rates and fetches its own; until they arrive, amounts stay unconverted. */
    fun setBaseCurrency(code: String) {
        // Returning early keeps the current rates when the same code is chosen again.
        if (code == baseCurrency) return
        // The new base and the removal of the old rates go in one edit, so no read sees the new
        // base with the old rates. toBaseCurrency then returns amounts unconverted until new rates
        // are stored.
        prefs.edit().putString("base_currency", code).remove("exchange_rates").apply()
        triggerRefresh()
        refreshExchangeRates()
    }

    var refreshingRates by mutableStateOf(false)
    var rateRefreshStatus by mutableStateOf("")
    val lastRateRefreshResult = mutableStateOf<String?>(null)

    /** Fetches the rates now (RateUpdateWorker) and follows its progress. */
    fun refreshExchangeRates() {
        val workManager = WorkManager.getInstance(getApplication())
        val request = OneTimeWorkRequest.from(RateUpdateWorker::class.java)
        // Set before enqueuing, so the UI shows progress at once; RefreshExchangeRatesJob follows
        // the request from here.
        refreshingRates = true
        workManager.enqueue(request)
        // The follow-up job runs in viewModelScope and is cancelled when the view model is
        // cleared.
        viewModelScope.launch { RefreshExchangeRatesJob(workManager, request, this@ExpenseViewModel)(this) }
    }

    /** Secure mode of the active profile: with a master password saved, the profile is encrypted when the app closes. */
    fun setSecureMode(enabled: Boolean, masterPassword: String) {
        val id = DbProfileManager.activeProfileId.value
        // The default profile uses unprefixed keys, and other profiles use "<id>_". For example,
        // id "work" writes "work_secure_mode_enabled".
        val prefix = if (id == "default") "" else "${id}_"
        prefs.edit().putBoolean("${prefix}secure_mode_enabled", enabled).apply()
        // An empty password leaves any stored master password unchanged.
        if (masterPassword.isNotEmpty()) EncryptedPrefsHelper.putString("${prefix}remote_master_password", masterPassword)
    }

    val secureModeEnabled: Boolean
        get() = DbProfileManager.activeProfileId.value.let { id -> prefs.getBoolean(if (id == "default") "secure_mode_enabled" else "${id}_secure_mode_enabled", false) }

    // Summary: history, cross reference, assets and liabilities.

    /** The tab the summary opens on: "Transactions" or "Assets". */
    var summaryInitialTab by mutableStateOf("Transactions")

    /**
     * A cold flow per date range, queried again on each refresh.
     */
    fun transactionsByDateRange(start: String, end: String): Flow<List<Transaction>> =
        refreshTrigger.transformLatest { FilteredTransactionsFlatMapper(this@ExpenseViewModel, start, end)(this, it) }

    /**
     * Filters allTransactions, so it shares that flow's query and refreshes.
     */
    fun transactionsByTags(tagIds: List<Int>): Flow<List<TransactionWithDetails>> = TransactionsByTagsFlow(allTransactions, tagIds)

    fun deleteTransactions(ids: List<Int>) {
        viewModelScope.launch { deleteTransactionsBody(ids) }
    }

    /** Every party's invoices as of today, with what is pending and the transfers that cleared them. */
    @Suppress("UNCHECKED_CAST")
    val crossReferences: Flow<List<InvoiceCrossReference>> = refreshTrigger.transformLatest { _ ->
        val parties = dao.getAllParties().first().map { it.id }
        // The party ids are read once per refresh through first(), so a new party appears only
        // after the next refresh. combine emits again whenever the invoices, the clearances or the
        // transactions change.
        emitAll(combine(
            flow<Any?> { this@ExpenseViewModel.emitInvoicesForParties(this, parties, LocalDate.now().toString()) },
            dao.getAllClearances(),
            dao.getAllTransactions()
        ) { invoices, clearances, transactions ->
            val byId = transactions.associateBy { it.id }
            (invoices as List<TransactionWithInvoiceDetails>).map { inv ->
                val tx = inv.detail.transaction
                // Pending is the amount minus what was cleared; for example, an invoice of 1000
                // with 600 cleared shows 400. Clearances whose transfer row is not found are
                // dropped by mapNotNull.
                InvoiceCrossReference(
                    tx.id, tx.transactionNumber, tx.date, tx.amount, tx.invoiceNumber, inv.totalCleared, tx.amount - inv.totalCleared,
                    clearances.filter { it.invoiceId == tx.id }.mapNotNull { c ->
                        byId[c.transferId]?.let { ClearingTransferDetails(it.id, it.transactionNumber, it.date, c.amount) }
                    }
                )
            }
        })
    }

    /**
     * A cold flow per date; this one and minorHeadBalances cast their untyped emissions back to
     * the list type.
     */
    @Suppress("UNCHECKED_CAST")
    fun majorHeadBalances(date: String): Flow<List<MajorHeadBalance>> =
        refreshTrigger.transformLatest<Int, Any?> { emitMajorHeadBalances(this, date) }.map { it as List<MajorHeadBalance> }

    @Suppress("UNCHECKED_CAST")
    fun minorHeadBalances(date: String): Flow<List<MinorHeadBalance>> =
        refreshTrigger.transformLatest<Int, Any?> { emitMinorHeadBalances(this, date) }.map { it as List<MinorHeadBalance> }

    /**
     * The JVM name keeps this function apart from the setter that Kotlin generates for the
     * selectedTransactionDetail property, which would have the same signature.
     */
    @JvmName("selectTransactionDetail")
    fun setSelectedTransactionDetail(transaction: TransactionWithDetails) {
        selectedTransactionDetail = transaction
    }

    fun triggerRefresh() {
        // Incrementing always yields a new value, so every keyed query runs again.
        refreshTrigger.value++
    }

    /** Drops the database handles so that the next query opens the active profile's database. */
    suspend fun refreshDatabase() {
        // The handles are dropped before the refresh, so the queries that restart read the newly
        // opened database.
        ClearDatabaseHandles(this)()
        triggerRefresh()
    }

    /** Decrypts the active profile with the master password and opens it; a failure is shown as a toast. */
    fun unlock(password: String) {
        viewModelScope.launch {
            // The profile is decrypted and switched to in one call; only on success is the
            // password passed on, as a CharArray.
            val result = DbProfileManager.decryptAndSwitchProfile(getApplication(), DbProfileManager.activeProfileId.value, password)
            // A failure without an exception message falls back to the fixed text "Incorrect
            // Master Password".
            if (result.isSuccess) applyDecryptedKeyBody(password.toCharArray())
            else showDecryptionFailedBody(result.exceptionOrNull()?.message ?: "Incorrect Master Password")
        }
    }

    /** When the app closes: encrypts the active profile at rest if secure mode is on and a master password is saved. */
    suspend fun encryptOnClose() {
        val profile = DbProfileManager.getActiveProfile()
        DbProfileManager.encryptProfileIfSecure(getApplication(), profile)
        // encryptProfileIfSecure may leave the profile as it is. The flag is set and the handles
        // dropped only when the profile is encrypted afterwards.
        if (DbProfileManager.isProfileEncrypted(getApplication(), profile)) {
            prefs.edit().putBoolean("db_encrypted_at_rest", true).apply()
            ClearDatabaseHandles(this)()
        }
    }

    fun dismissWhatsNew() {
        // Storing the current versionName keeps the dialog hidden until the installed version
        // changes.
        prefs.edit().putString("whats_new_seen", versionName).apply()
        showWhatsNew = false
    }

    fun requestEditTransaction(tx: TransactionWithDetails) {
        // Sets the same state as setSelectedTransactionDetail.
        selectedTransactionDetail = tx
    }

    /**
     * Grouping and decimal marks follow the default locale; for example, 1234567.5 becomes
     * "1,234,567.50" in an English locale.
     */
    fun formatAmount(amount: Double): String = String.format(Locale.getDefault(), "%,.2f", amount)

    override fun onCleared() {
        // Runs before super.onCleared, while the view model's fields are still in place.
        ClearRemoteMasterPassword(this)()
        super.onCleared()
    }
}
