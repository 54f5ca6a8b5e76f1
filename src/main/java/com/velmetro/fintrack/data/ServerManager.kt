/*
 * Holds one embedded Ktor engine per process, plus the state the UI watches: a running flag, the
 * last start error, clients by IP and a capped log. startServerInternal builds a self-signed key
 * store, then one engine with HTTP and HTTPS connectors, JWT authentication, a monitoring hook
 * that records every caller, and routes that pass calls to handler code. Pairing sessions wait in
 * pendingPairings until approvePairing marks them true. Start and stop are synchronized on this
 * instance, and server stays set from a successful start until the next stop.
 */
package com.velmetro.fintrack.data

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.velmetro.fintrack.domain.repository.FinanceRepository
import io.ktor.network.tls.certificates.buildKeyStore
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.install
import io.ktor.server.auth.Authentication
import io.ktor.server.auth.authenticate
import io.ktor.server.auth.jwt.jwt
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.connector
import io.ktor.server.engine.embeddedServer
import io.ktor.server.engine.sslConnector
import io.ktor.server.netty.Netty
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

/**
 * The web server inside the app: a paired web client reads the active profile's data over HTTP or
 * HTTPS (a key the app makes for itself). Pairing: the client opens a session, shows its QR, the
 * app approves it (approvePairing, from the QR scan), and the status call then hands out a JWT
 * that the /api data routes require. Routes are listed in the README.
 */
class ServerManager private constructor(
    private val context: Context,
    private val repository: FinanceRepository
) {
    companion object {
        @Volatile
        private var instance: ServerManager? = null

        /**
         * A double-checked singleton that holds only the application context, so it keeps no
         * Activity alive. The repository comes from the first caller, and later callers'
         * repositories are ignored.
         */
        fun getInstance(context: Context, repository: FinanceRepository): ServerManager =
            instance ?: synchronized(this) {
                instance ?: ServerManager(context.applicationContext, repository).also { instance = it }
            }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other work.
     */
    val serverScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Looked up on every access instead of being held, so each use gets whatever database
     * getDatabase returns at that moment.
     */
    val dao: ExpenseDao get() = AppDatabase.getDatabase(context, serverScope).expenseDao()
    /**
     * Not locked anywhere in this class; route code reaches it through this instance.
     */
    val dbWriteMutex = Mutex()

    val jwtIssuer = "fintrack"
    val jwtAudience = "fintrack-web"
    /**
     * Made once and kept in settings, so issued tokens stay valid across restarts. Each of the 32
     * random bytes becomes two hex digits, giving 64 characters; byte 10, for example, becomes
     * "0a". Replacing the stored value makes every earlier token fail verification.
     */
    val jwtSecret: String by lazy {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        prefs.getString("server_jwt_secret", null) ?: ByteArray(32).also { SecureRandom().nextBytes(it) }
            .joinToString("") { "%02x".format(it) }
            .also { prefs.edit().putString("server_jwt_secret", it).apply() }
    }

    /** Pairing sessions by id; true once approved. */
    val pendingPairings = ConcurrentHashMap<String, Boolean>()

    /**
     * The underscored flows are public so code outside this class can write them; the plain-named
     * ones are read-only views of the same state.
     */
    val _activeClients = MutableStateFlow<Map<String, ClientConnection>>(emptyMap())
    val activeClients: StateFlow<Map<String, ClientConnection>> = _activeClients.asStateFlow()
    val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()
    val _serverError = MutableStateFlow<String?>(null)
    val serverError: StateFlow<String?> = _serverError.asStateFlow()
    private val _logs = MutableStateFlow<List<String>>(emptyList())
    val logs: StateFlow<List<String>> = _logs.asStateFlow()

    /** Set by the app to reload its data when a web client changes it. */
    var onDatabaseChange: (suspend () -> Unit)? = null

    val webClientHtml: String by lazy { context.assets.open("web_client.html").bufferedReader().use { it.readText() } }

    private var server: EmbeddedServer<*, *>? = null

    fun addLog(tag: String, message: String) {
        Log.d("ServerManager", "[$tag] $message")
        // update retries when another thread changes the list, so concurrent log calls all land;
        // takeLast keeps the newest 200 lines.
        _logs.update { (it + "[$tag] $message").takeLast(200) }
    }

    /** Forgets a connected client; it shows again on its next request. */
    fun disconnectClient(ip: String) {
        _activeClients.update { it - ip }
        addLog("Server", "Disconnected $ip")
    }

    fun approvePairing(sessionId: String): Boolean {
        // The id is trimmed and lowercased, so one scanned with stray spaces or capitals still
        // finds a lowercase key. An unknown id adds no entry, so only ids already in the map can
        // be approved.
        val id = sessionId.trim().lowercase()
        if (!pendingPairings.containsKey(id)) return false
        pendingPairings[id] = true
        addLog("Pairing", "Approved $id")
        return true
    }

    fun generateQrBitmap(id: String): Bitmap {
        val m = QRCodeWriter().encode(id, BarcodeFormat.QR_CODE, 256, 256, mapOf(EncodeHintType.MARGIN to 1))
        // Pixels are filled row by row: index i is column i % width and row i / width, so with
        // width 256, index 257 is column 1, row 1.
        val pixels = IntArray(m.width * m.height) { i -> if (m.get(i % m.width, i / m.width)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, m.width, m.height, Bitmap.Config.ARGB_8888)
    }

    suspend fun notifyTransactionSaved() {
        addLog("Sync", "Transaction saved by a web client")
        notifyDatabaseChange(this)
    }

    fun hideNotification() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(ServerService.NOTIFICATION_ID)
    }

    @Synchronized
    fun startServerInternal(httpPort: Int, httpsPort: Int) {
        if (server != null) return
        try {
            // The first 16 characters of the secret serve as both the key store password and the
            // key password; both lambdas return the same array.
            val password = jwtSecret.take(16).toCharArray()
            val keyStore = buildKeyStore {
                certificate("fintrack") {
                    this.password = String(password)
                    domains = listOf("127.0.0.1", "localhost")
                }
            }
            server = embeddedServer(Netty, configure = {
                connector { port = httpPort }
                sslConnector(keyStore, "fintrack", { password }, { password }) { port = httpsPort }
            }) {
                install(ContentNegotiation) { json() }
                install(Authentication) {
                    jwt("auth-jwt") {
                        // The verifier checks the signature and the issuer; the audience check is
                        // left to validate.
                        verifier(JWT.require(Algorithm.HMAC256(jwtSecret)).withIssuer(jwtIssuer).build())
                        validate { credential -> JwtAudienceValidator(this@ServerManager)(this, credential) }
                    }
                }
                // The monitoring phase runs for every call before routing, so unauthenticated
                // pairing and page requests are recorded too.
                intercept(ApplicationCallPipeline.Monitoring) { recordClientConnection(this) }
                routing {
                    get("/") { IndexPageHandler(this@ServerManager)(this) }
                    // The pairing routes sit outside authenticate, since a client has no token
                    // until the status call hands one out.
                    post("/api/pairing/new") { PairingCreateHandler(this@ServerManager)(this) }
                    get("/api/pairing/{id}/status") { PairingStatusHandler(this@ServerManager)(this) }
                    get("/api/pairing/{id}/qr") { QrCodeHandler(this@ServerManager)(this) }
                    // Every route in this block needs a valid bearer token checked by the
                    // "auth-jwt" provider installed above.
                    authenticate("auth-jwt") {
                        get("/api/accounts") { respondWithAccounts(this) }
                        get("/api/categories") { CategoriesRoute(this@ServerManager)(this) }
                        get("/api/major-heads") { MajorHeadsRoute(this@ServerManager)(this) }
                        get("/api/minor-heads") { MinorHeadsRoute(this@ServerManager)(this) }
                        get("/api/tags") { respondWithTags(this) }
                        get("/api/parties") { respondWithParties(this) }
                        get("/api/subscription-statuses") { respondWithSubscriptionStatuses(this) }
                        get("/api/transactions") { respondWithTransactions(this) }
                        post("/api/transactions") { saveTransaction(this) }
                        get("/api/notes") { respondWithNotes(this) }
                        post("/api/notes") { SaveNoteRoute(this@ServerManager)(this) }
                        delete("/api/notes/{id}") { handleDeleteNote(this@ServerManager, this) }
                        get("/api/notebooks") { respondWithNotebooks(this) }
                        post("/api/notebooks") { SaveNotebookRoute(this@ServerManager)(this) }
                    }
                }
            }.start(wait = false)
            // Reached only when start returned without throwing; it also clears any earlier error.
            _isRunning.value = true
            _serverError.value = null
            addLog("Server", "Listening on $httpPort (HTTP) and $httpsPort (HTTPS)")
        } catch (e: Exception) {
            // server is cleared so the early return does not block a later start attempt.
            server = null
            Log.e("ServerManager", "Server start failed", e)
            reportStartFailure(e)
        }
    }

    @Synchronized
    fun stopServerSync() {
        // Waits up to 200 ms for calls to finish and 1000 ms in all. With no engine this step is
        // skipped, but the state is still reset and the stop is still logged.
        server?.stop(200, 1000)
        server = null
        _isRunning.value = false
        // Connections end with the engine, so the client list is emptied.
        _activeClients.value = emptyMap()
        addLog("Server", "Stopped")
    }
}
