/*
 * Robolectric tests that start ServerService on free loopback ports and talk to it over real HTTP.
 * The server posts work to the main thread, so requests go through call: each runs on a pool
 * thread while the test thread keeps idling the main looper. ServerManager is reached through the
 * running service's repository, which exists only between setUp and tearDown. Pairing yields a
 * bearer token that the data routes require.
 */
package com.velmetro.fintrack.data

import android.content.Intent
import android.os.Looper
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.velmetro.fintrack.TestApp.account
import com.velmetro.fintrack.TestApp.category
import com.velmetro.fintrack.TestApp.context
import com.velmetro.fintrack.TestApp.db
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.time.LocalDate
import java.util.concurrent.CompletableFuture
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class ServerTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own HTTP port; the HTTPS port is
     * picked in setUp.
     */
    private val port = freePort()
    private lateinit var service: ServiceController<ServerService>
    private val manager get() = ServerManager.getInstance(context, service.get().repository)

    @Before
    fun setUp() {
        val intent = Intent(context, ServerService::class.java).putExtra("httpPort", port).putExtra("httpsPort", freePort())
        // Creates the service and delivers one start command, with flags 0 and start id 1,
        // carrying both ports.
        service = Robolectric.buildService(ServerService::class.java, intent).create().startCommand(0, 1)
    }

    @After
    fun tearDown() {
        service.destroy()
        AppDatabase.closeDatabase()
    }

    @Test
    fun stopServerActionStopsTheServer() {
        assertEquals(200, call("GET", "/").first)
        context.sendBroadcast(Intent(context, ServerActionReceiver::class.java).setAction("STOP_SERVER"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isRunning.value)
        // request is called directly because nothing should answer: once the listener is closed,
        // the connection is refused.
        assertTrue(runCatching { request("GET", "/", null, null) }.exceptionOrNull() is ConnectException)
    }

    @Test
    fun pairingHandsOutTheTokenThatTheDataRoutesRequire() {
        assertEquals(401, call("GET", "/api/accounts").first)
        val session = Json.parseToJsonElement(call("POST", "/api/pairing/new").second).jsonObject.getValue("sessionId").jsonPrimitive.content

        // The PNG travels as an ISO-8859-1 string, which maps each byte to one char, so converting
        // back restores the exact bytes. The PURE_BARCODE hint tells ZXing the image holds only
        // the code.
        val png = call("GET", "/api/pairing/$session/qr").second.toByteArray(Charsets.ISO_8859_1)
        val img = ImageIO.read(png.inputStream())
        val pixels = img.getRGB(0, 0, img.width, img.height, null, 0, img.width)
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(img.width, img.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true))
        assertEquals(session, decoded.text)

        // Status reports approved as false until the manager approves the session; after that it
        // carries the token.
        assertEquals(false, status(session).getValue("approved").jsonPrimitive.content.toBoolean())
        assertTrue(manager.approvePairing(session))
        val token = status(session).getValue("token").jsonPrimitive.content
        assertEquals(200, call("GET", "/api/accounts", token = token).first)
        assertEquals(404, call("GET", "/api/pairing/unknown/status").first)
    }

    @Test
    fun dataRoutesServeAndSaveTheDatabase() = runBlocking {
        account(1, "Bank", opening = 100.0)
        category(1, "Food", "expense")
        db().expenseDao().insertTransaction(Transaction(date = "2024-01-02", accountId = 1, categoryId = 1, amount = 40.0))
        val token = pairedToken()

        val accounts = Json.parseToJsonElement(call("GET", "/api/accounts", token = token).second).jsonArray
        // 100 opening minus the 40 expense comes back as the string 60.0.
        assertEquals("60.0", accounts.single().jsonObject.getValue("balance").jsonPrimitive.content)
        val txs = Json.parseToJsonElement(call("GET", "/api/transactions", token = token).second).jsonArray
        assertEquals("Food", txs.single().jsonObject.getValue("categoryName").jsonPrimitive.content)

        val year = LocalDate.now().year
        val posted = call("POST", "/api/transactions", """{"date":"$year-02-03","accountId":1,"categoryId":1,"amount":12.5}""", token)
        assertEquals(201, posted.first)
        // The first expense number of a year starts at 100000.
        assertEquals("EXP/$year/100000", db().expenseDao().getAllTransactions().first().last().transactionNumber)
        // A truncated JSON body is answered with 500.
        assertEquals(500, call("POST", "/api/transactions", """{"date":""", token).first)

        assertEquals(201, call("POST", "/api/notes", """{"title":"Rent","content":"5th","type":"text","createdAt":1}""", token).first)
        val noteId = db().expenseDao().getAllNotes().first().single().id
        // Deleting an id with no note gives 404, and the real id gives 200.
        assertEquals(404, call("DELETE", "/api/notes/${noteId + 1}", token = token).first)
        assertEquals(200, call("DELETE", "/api/notes/$noteId", token = token).first)
        assertEquals(emptyList<Note>(), db().expenseDao().getAllNotes().first())
    }

    private fun pairedToken(): String {
        val session = Json.parseToJsonElement(call("POST", "/api/pairing/new").second).jsonObject.getValue("sessionId").jsonPrimitive.content
        manager.approvePairing(session)
        return status(session).getValue("token").jsonPrimitive.content
    }

    private fun status(session: String) = Json.parseToJsonElement(call("GET", "/api/pairing/$session/status").second).jsonObject

    /** The request runs on its own thread while the main looper runs, as the server posts to the main thread. */
    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, String> {
        // supplyAsync runs the blocking request on the common pool. Polling every 5 ms while
        // idling lets server callbacks posted to the main looper run. get() rethrows a failed
        // request wrapped in ExecutionException.
        val result = CompletableFuture.supplyAsync { request(method, path, body, token) }
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.get()
    }

    private fun request(method: String, path: String, body: String?, token: String?): Pair<Int, String> {
        val conn = URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.connectTimeout = 5000
        conn.readTimeout = 10000
        token?.let { conn.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = conn.responseCode
        // From status 400 up, the body is on errorStream, which may be null and then gives an
        // empty string. ISO-8859-1 keeps binary bodies byte for byte.
        val text = (if (code < 400) conn.inputStream else conn.errorStream)?.readBytes()?.toString(Charsets.ISO_8859_1).orEmpty()
        return code to text
    }

    companion object {
        /**
         * Binds port 0 on loopback so the OS picks a free port, then closes the socket and returns
         * the number.
         */
        fun freePort() = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
    }
}
