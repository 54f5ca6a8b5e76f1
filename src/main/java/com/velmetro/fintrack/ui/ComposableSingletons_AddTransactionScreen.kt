package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.R

/**
 * Each property is a composable slot that captures no local state, so one instance serves every
 * call site and recomposition. Passing the same instance each time gives the receiving slot equal
 * parameters, letting Compose skip redrawing it.
 */
internal object `ComposableSingletons$AddTransactionScreenKt` {

  /**
   * stringResource resolves during composition, so labels follow locale and configuration changes
   * without rebuilding the object.
   */
  val `lambda$-706066351` : @Composable () -> Unit = { Text(stringResource(R.string.label_currency)) }

  val `lambda$-1869355513` : @Composable () -> Unit = { Text(stringResource(R.string.title_success)) }

  val `lambda$2080696038` : @Composable () -> Unit = { Text(stringResource(R.string.msg_saved_success)) }

  /**
   * RowScope receivers match Material button content slots, so these render inside the button's
   * Row. The others are plain slots such as labels, titles and icons.
   */
  val `lambda$78678171` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_ok)) }

  /**
   * Icons with a contentDescription are announced by screen readers. Icons given null are treated
   * as decorative and skipped by accessibility services.
   */
  val `lambda$1548004760` : @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.btn_back)) }

  val `lambda$491399512` : @Composable () -> Unit = { Text(stringResource(R.string.title_total_mismatch)) }

  val `lambda$49761041` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_update_total)) }

  val `lambda$1648508796` : @Composable () -> Unit = { Text(stringResource(R.string.label_template_name)) }

  val `lambda$-1240232091` : @Composable () -> Unit = { Text(stringResource(R.string.label_txn_no_colon)) }

  val `lambda$476484772` : @Composable () -> Unit = { Text(stringResource(R.string.label_amt_before_negotiation)) }

  val `lambda$1596598968` : @Composable () -> Unit = { Text(stringResource(R.string.label_merchant_name)) }

  val `lambda$-1606159799` : @Composable () -> Unit = { Text(stringResource(R.string.label_note)) }

  /**
   * The 4dp spacer separates icon and label because the button's Row adds no gap between children.
   * Slots like the add-row button below have no spacer, so their icon and text sit flush.
   */
  val `lambda$1968505771` : @Composable RowScope.() -> Unit = {
                    Icon(Icons.Default.ContentCopy, null)
                    Spacer(Modifier.width(4.dp))
                    Text(stringResource(R.string.btn_duplicate))
                }

  val `lambda$-1623245534` : @Composable RowScope.() -> Unit = {
                     Icon(Icons.Default.Edit, null)
                     Spacer(Modifier.width(4.dp))
                     Text(stringResource(R.string.btn_edit))
                }

  val `lambda$1645591286` : @Composable () -> Unit = { Text(stringResource(R.string.label_income)) }

  val `lambda$199976159` : @Composable () -> Unit = { Text(stringResource(R.string.label_expense)) }

  val `lambda$1349808446` : @Composable () -> Unit = { Text(stringResource(R.string.label_transfer)) }

  /**
   * The tint is read from MaterialTheme at composition time, so it follows theme changes. The
   * fixed Color.Red and Color.Gray tints elsewhere do not.
   */
  val `lambda$-1857096532` : @Composable () -> Unit = { Icon(Icons.Default.ChevronLeft, contentDescription = stringResource(R.string.label_prev_day), tint = MaterialTheme.colorScheme.primary) }

  val `lambda$-1465776859` : @Composable () -> Unit = { Text(stringResource(R.string.label_date)) }

  val `lambda$1839725781` : @Composable () -> Unit = { Icon(Icons.Default.ChevronRight, contentDescription = stringResource(R.string.label_next_day), tint = MaterialTheme.colorScheme.primary) }

  val `lambda$-59190514` : @Composable () -> Unit = { Text(stringResource(R.string.label_time)) }

  val `lambda$-89773284` : @Composable () -> Unit = { Text(stringResource(R.string.label_invoice_no)) }

  val `lambda$1177995987` : @Composable () -> Unit = { Text(stringResource(R.string.label_due_day_x)) }

  val `lambda$-68403175` : @Composable () -> Unit = { Text(stringResource(R.string.label_clear_invoices)) }

  val `lambda$-792576824` : @Composable () -> Unit = { Text(stringResource(R.string.title_select_invoices)) }

  val `lambda$1155456860` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_done)) }

  /**
   * No spacer here, unlike the duplicate and edit buttons, so adding one changes only this button.
   */
  val `lambda$1377865345` : @Composable RowScope.() -> Unit = {
                        Icon(Icons.Default.Add, null)
                        Text(stringResource(R.string.btn_add_row))
                    }

  val `lambda$1764132137` : @Composable () -> Unit = { Text(stringResource(R.string.label_amount)) }

  /**
   * 16dp shrinks the icon below the Material default of 24dp so it fits beside a row's fields. The
   * red tint stays fixed in dark theme.
   */
  val `lambda$2011526634` : @Composable () -> Unit = { Icon(Icons.Default.RemoveCircle, contentDescription = stringResource(R.string.btn_delete), modifier = Modifier.size(16.dp), tint = Color.Red) }

  val `lambda$-1350659219` : @Composable () -> Unit = { Text(stringResource(R.string.label_total_amount)) }

  val `lambda$-157711703` : @Composable () -> Unit = { Icon(Icons.Default.Calculate, contentDescription = stringResource(R.string.btn_calculator)) }

  val `lambda$-929732647` : @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, null) }

  val `lambda$763832605` : @Composable () -> Unit = { Text(stringResource(R.string.msg_no_items_found)) }

  val `lambda$-97684632` : @Composable () -> Unit = { Text(stringResource(R.string.label_frequency_months)) }

  val `lambda$1218631238` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_save_template)) }

  val `lambda$961232347` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_save_as_template)) }

  val `lambda$805406583` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_use_template)) }

  val `lambda$1010879545` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_save)) }

  /**
   * Same content as the template-name label above but a separate instance. Editing one leaves the
   * other unchanged, and the same holds for the repeated cancel, search, save and add slots.
   */
  val `lambda$1161376744` : @Composable () -> Unit = { Text(stringResource(R.string.label_template_name)) }

  val `lambda$-687348883` : @Composable () -> Unit = { Text(stringResource(R.string.label_name)) }

  val `lambda$1844274300` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_save)) }

  val `lambda$-470036595` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  val `lambda$-604876192` : @Composable () -> Unit = { Text(stringResource(R.string.title_templates)) }

  val `lambda$-570327175` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.menu_templates)) }

  val `lambda$1089448325` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  /**
   * Decorative 16dp edit icon with no description. It differs from the edit button above, which
   * pairs the icon with a text label.
   */
  val `lambda$1381723306` : @Composable () -> Unit = { Icon(Icons.Default.Edit, null, modifier = Modifier.size(16.dp)) }

  val `lambda$1750658739` : @Composable () -> Unit = { Text(stringResource(R.string.label_curr)) }

  val `lambda$-1511273706` : @Composable () -> Unit = { Icon(Icons.Default.Calculate, contentDescription = stringResource(R.string.btn_calculator)) }

  /**
   * Decorative 16dp gray indicator with no description, so screen readers ignore it. Any meaning
   * it carries must also be conveyed some other way.
   */
  val `lambda$-470913364` : @Composable () -> Unit = { Icon(Icons.Default.Sync, null, modifier = Modifier.size(16.dp), tint = Color.Gray) }

  val `lambda$2113522211` : @Composable () -> Unit = { Icon(Icons.Default.LockOpen, null, modifier = Modifier.size(16.dp), tint = Color.Gray) }

  val `lambda$51836294` : @Composable () -> Unit = { Text(stringResource(R.string.title_select_currency)) }

  val `lambda$-730346473` : @Composable () -> Unit = { Text(stringResource(R.string.label_search)) }

  /**
   * Draws nothing but is non-null. A slot that checks for null to decide whether to reserve space
   * or show a placeholder treats this differently from null.
   */
  val `lambda$1947940226` : @Composable () -> Unit = {}

  val `lambda$-431171327` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  val `lambda$-1168789248` : @Composable () -> Unit = { Text(stringResource(R.string.label_search)) }

  val `lambda$464108481` : @Composable () -> Unit = { Icon(Icons.Default.Search, null) }

  val `lambda$339739259` : @Composable () -> Unit = { Icon(Icons.Default.Close, null) }

  val `lambda$1336993050` : @Composable () -> Unit = { Text(stringResource(R.string.label_on_account_loan)) }

  val `lambda$-849097345` : @Composable RowScope.() -> Unit = {
                    Icon(Icons.Default.Add, null)
                    Text(stringResource(R.string.btn_add))
                }

  val `lambda$194622997` : @Composable RowScope.() -> Unit = {
                    Icon(Icons.Default.Add, null)
                    Text(stringResource(R.string.btn_add_new))
                }

  val `lambda$940904850` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  val `lambda$-1522959070` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  val `lambda$547182111` : @Composable () -> Unit = { Text(stringResource(R.string.label_search)) }

  val `lambda$204298302` : @Composable () -> Unit = { Icon(Icons.Default.Search, null) }

  val `lambda$1616518212` : @Composable () -> Unit = { Icon(Icons.Default.Close, null) }

  val `lambda$645039296` : @Composable RowScope.() -> Unit = {
                        Icon(Icons.Default.Add, null)
                        Text(stringResource(R.string.btn_add))
                    }

  val `lambda$-846332595` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  val `lambda$-918336458` : @Composable () -> Unit = { Text(stringResource(R.string.label_tags)) }

  val `lambda$1092851557` : @Composable () -> Unit = { Text(stringResource(R.string.label_select_tags)) }

  val `lambda$-1618117099` : @Composable RowScope.() -> Unit = {
                        Icon(Icons.Default.Add, null)
                        Text(stringResource(R.string.btn_add))
                    }

  val `lambda$-1411879846` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_done)) }

  val `lambda$-1426537905` : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  /**
   * A literal, not a resource, so this label reads the same in every locale.
   */
  val `lambda$-728394210` : @Composable RowScope.() -> Unit = { Text("=") }
}
