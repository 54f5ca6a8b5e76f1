package com.velmetro.fintrack

import android.content.Context
import android.content.Intent
import android.provider.Telephony
import com.velmetro.fintrack.domain.repository.FinanceRepository
import com.velmetro.fintrack.domain.usecase.ProcessSmsUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Hands each received bank SMS (its parts joined) to ProcessSmsUseCase. */
@AndroidEntryPoint
class SmsReceiver : Hilt_SmsReceiver() {
    @Inject lateinit var processSmsUseCase: ProcessSmsUseCase
    @Inject lateinit var repository: FinanceRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                messages.groupBy { it.originatingAddress.orEmpty() }.forEach { (sender, parts) ->
                    processSmsUseCase(sender, parts.joinToString("") { it.messageBody.orEmpty() }, parts.first().timestampMillis)
                }
            } finally {
                pending.finish()
            }
        }
    }
}
