/*
 * Uses a single test as a launcher. The compose rule brings MainActivity up and the test waits for
 * idle. It then prints every semantics root, converts a captured bitmap to a PNG, and runs the
 * server service through Robolectric's service controller for a set time.
 */
package com.velmetro.fintrack

import android.content.Intent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import com.velmetro.fintrack.data.ServerService
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as the launcher does (FinTrackApplication, then MainActivity), prints the text on
 * screen, writes target/app-screen.png where Robolectric's native graphics run, and with
 * -Dapp.serveSeconds=N starts ServerService (port -Dapp.port, 8080) and stays up N seconds.
 * Not part of "mvn test" (no surefire pattern matches its name); the README gives the command.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        rule.waitForIdle()
        println("=== ${rule.activity.javaClass.name} started; screen:")
        // Dialogs and popups are separate roots, so every root is printed, unmerged so each node
        // shows.
        val roots = rule.onAllNodes(isRoot(), useUnmergedTree = true)
        roots.fetchSemanticsNodes().indices.forEach { println(roots[it].printToString()) }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val bmp = rule.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap()
            // getPixels yields packed ARGB ints row by row with a stride of the width, the same
            // layout setRGB takes for TYPE_INT_ARGB, so the pixels copy over unchanged.
            val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
            val img = BufferedImage(bmp.width, bmp.height, BufferedImage.TYPE_INT_ARGB)
            img.setRGB(0, 0, bmp.width, bmp.height, px, 0, bmp.width)
            val out = File("target/app-screen.png")
            ImageIO.write(img, "png", out)
            println("=== PNG ${out.absolutePath} ${bmp.width}x${bmp.height}")
        }
        val seconds = System.getProperty("app.serveSeconds", "0").toInt()
        if (seconds > 0) {
            val port = System.getProperty("app.port", "8080").toInt()
            // HTTPS listens 363 above the HTTP port, so 8080 gives 8443.
            val intent = Intent(rule.activity, ServerService::class.java).putExtra("httpPort", port).putExtra("httpsPort", port + 363)
            // The service controller runs onCreate and onStartCommand with flags 0 and start id 1,
            // without a real system to start it.
            val service = Robolectric.buildService(ServerService::class.java, intent).create().startCommand(0, 1)
            println("=== server up on http://127.0.0.1:$port and https://127.0.0.1:${port + 363} for $seconds s")
            // Sleeping blocks the test thread for the whole window; destroy() then ends the
            // service.
            Thread.sleep(seconds * 1000L)
            service.destroy()
            println("=== server stopped")
        }
    }
}
