/*
 * Supplies five fixed text composables, each showing one string resource; those with a RowScope
 * receiver fit content slots typed like a Material3 Button's, the plain ones fit label or title
 * slots.
 */
package com.velmetro.fintrack

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Composable lambdas used by MainActivity that capture nothing, held once as singletons
object ComposableSingletonsMainActivityKt {

    /**
     * The string is read from resources on each composition, so the text follows the current
     * configuration, such as locale.
     */
    internal val lambdaBtnUnlock: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.btn_unlock))
    }

    /**
     * Has no receiver, so it can go only into slots typed () -> Unit.
     */
    internal val lambdaLabelMasterPassword: @Composable () -> Unit = {
        Text(stringResource(R.string.label_master_password))
    }

    internal val lambdaBtnDecryptOpen: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.btn_decrypt_open))
    }

    internal val lambdaTitleWhatsNew: @Composable () -> Unit = {
        Text(stringResource(R.string.title_whats_new))
    }

    internal val lambdaBtnOk: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.btn_ok))
    }
}
