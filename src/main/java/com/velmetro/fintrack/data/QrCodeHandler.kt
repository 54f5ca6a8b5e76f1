/*
 * Serves a pairing session's QR code as a PNG image, but only for an id that is still in the
 * pending map; otherwise it logs the miss and answers 404.
 */
package com.velmetro.fintrack.data

import android.graphics.Bitmap
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.RoutingContext
import java.io.ByteArrayOutputStream

class QrCodeHandler(private val manager: ServerManager) {
    suspend operator fun invoke(context: RoutingContext) {
        val id = context.call.parameters["id"]
        if (id != null && manager.pendingPairings.containsKey(id)) {
            val stream = ByteArrayOutputStream()
            // The PNG is written into an in-memory stream, and because PNG is lossless, the
            // quality value of 100 does not change the image.
            manager.generateQrBitmap(id).compress(Bitmap.CompressFormat.PNG, 100, stream)
            manager.addLog("QR", "QR served for $id")
            context.call.respondBytes(stream.toByteArray(), ContentType.Image.PNG)
        } else {
            manager.addLog("QR", "QR NOT FOUND: $id")
            context.call.respond(HttpStatusCode.NotFound)
        }
    }
}
