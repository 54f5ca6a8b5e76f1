/*
 * Holds ready-made composable slots for one screen's text labels, titles, button contents and
 * icons, each built from a string resource or a Material icon. Plain () -> Unit slots fit label,
 * title and icon parameters, and the RowScope ones fit content lambdas that run inside a Row. The
 * object is created on first access and every property is set once then, while the bodies run
 * again at each composition. Call sites pick a property by name, so changing one body changes only
 * the places that pass that property.
 */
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
internal object ComposableSingletonsAddTransactionScreenKt {

  /**
   * stringResource resolves during composition, so labels follow locale and configuration changes
   * without rebuilding the object.
   */
  val lambdaLabelCurrency : @Composable () -> Unit = { Text(stringResource(R.string.label_currency)) }

  /**
   * Title text from title_success. No style is passed, so Text uses the LocalTextStyle of wherever
   * the slot is placed.
   */
  val lambdaTitleSuccess : @Composable () -> Unit = { Text(stringResource(R.string.title_success)) }

  /**
   * Message text from msg_saved_success, which changes only through that resource.
   */
  val lambdaMsgSavedSuccess : @Composable () -> Unit = { Text(stringResource(R.string.msg_saved_success)) }

  /**
   * RowScope receivers match Material button content slots, so these render inside the button's
   * Row. The others are plain slots such as labels, titles and icons.
   */
  val lambdaBtnOk : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_ok)) }

  /**
   * Icons with a contentDescription are announced by screen readers. Icons given null are treated
   * as decorative and skipped by accessibility services.
   */
  val lambdaIconArrowBack : @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.btn_back)) }

  /**
   * Title from title_total_mismatch. It holds no numbers, so any totals shown must come from
   * another slot.
   */
  val lambdaTitleTotalMismatch : @Composable () -> Unit = { Text(stringResource(R.string.title_total_mismatch)) }

  /**
   * Button content for btn_update_total. A RowScope slot and a plain slot are different function
   * types, so neither can be passed for the other.
   */
  val lambdaBtnUpdateTotal : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_update_total)) }

  val lambdaLabelTemplateName : @Composable () -> Unit = { Text(stringResource(R.string.label_template_name)) }

  /**
   * Label from label_txn_no_colon, drawn exactly as the resource reads.
   */
  val lambdaLabelTxnNoColon : @Composable () -> Unit = { Text(stringResource(R.string.label_txn_no_colon)) }

  val lambdaLabelAmtBeforeNegotiation : @Composable () -> Unit = { Text(stringResource(R.string.label_amt_before_negotiation)) }

  val lambdaLabelMerchantName : @Composable () -> Unit = { Text(stringResource(R.string.label_merchant_name)) }

  val lambdaLabelNote : @Composable () -> Unit = { Text(stringResource(R.string.label_note)) }

  /**
   * The 4dp spacer separates icon and label because the button's Row adds no gap between children.
   * Slots like the add-row button below have no spacer, so their icon and text sit flush.
   */
  val lambdaBtnDuplicate : @Composable RowScope.() -> Unit = {
                    Icon(Icons.Default.ContentCopy, null)
                    Spacer(Modifier.width(4.dp))
                    Text(stringResource(R.string.btn_duplicate))
                }

  /**
   * Follows the same icon, gap and text pattern as the duplicate button. The icon gets no
   * description because the text beside it already names the button for screen readers.
   */
  val lambdaBtnEdit : @Composable RowScope.() -> Unit = {
                     Icon(Icons.Default.Edit, null)
                     Spacer(Modifier.width(4.dp))
                     Text(stringResource(R.string.btn_edit))
                }

  /**
   * First of three type labels, each from its own resource, so renaming a type means editing its
   * string resource, not this object.
   */
  val lambdaLabelIncome : @Composable () -> Unit = { Text(stringResource(R.string.label_income)) }

  val lambdaLabelExpense : @Composable () -> Unit = { Text(stringResource(R.string.label_expense)) }

  val lambdaLabelTransfer : @Composable () -> Unit = { Text(stringResource(R.string.label_transfer)) }

  /**
   * The tint is read from MaterialTheme at composition time, so it follows theme changes. The
   * fixed Color.Red and Color.Gray tints elsewhere do not.
   */
  val lambdaIconChevronLeft : @Composable () -> Unit = { Icon(Icons.Default.ChevronLeft, contentDescription = stringResource(R.string.label_prev_day), tint = MaterialTheme.colorScheme.primary) }

  val lambdaLabelDate : @Composable () -> Unit = { Text(stringResource(R.string.label_date)) }

  /**
   * Mirrors the left chevron with the primary tint and its own description, label_next_day, so
   * screen readers can tell the two arrows apart.
   */
  val lambdaIconChevronRight : @Composable () -> Unit = { Icon(Icons.Default.ChevronRight, contentDescription = stringResource(R.string.label_next_day), tint = MaterialTheme.colorScheme.primary) }

  val lambdaLabelTime : @Composable () -> Unit = { Text(stringResource(R.string.label_time)) }

  val lambdaLabelInvoiceNo : @Composable () -> Unit = { Text(stringResource(R.string.label_invoice_no)) }

  /**
   * Label from label_due_day_x, read as is with no format arguments filled in.
   */
  val lambdaLabelDueDayX : @Composable () -> Unit = { Text(stringResource(R.string.label_due_day_x)) }

  val lambdaLabelClearInvoices : @Composable () -> Unit = { Text(stringResource(R.string.label_clear_invoices)) }

  val lambdaTitleSelectInvoices : @Composable () -> Unit = { Text(stringResource(R.string.title_select_invoices)) }

  val lambdaBtnDone : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_done)) }

  /**
   * No spacer here, unlike the duplicate and edit buttons, so adding one changes only this button.
   */
  val lambdaBtnAddRow : @Composable RowScope.() -> Unit = {
                        Icon(Icons.Default.Add, null)
                        Text(stringResource(R.string.btn_add_row))
                    }

  /**
   * Amount label, while lambdaLabelTotalAmount below reads a different resource,
   * label_total_amount.
   */
  val lambdaLabelAmount : @Composable () -> Unit = { Text(stringResource(R.string.label_amount)) }

  /**
   * 16dp shrinks the icon below the Material default of 24dp so it fits beside a row's fields. The
   * red tint stays fixed in dark theme.
   */
  val lambdaIconRemoveCircle : @Composable () -> Unit = { Icon(Icons.Default.RemoveCircle, contentDescription = stringResource(R.string.btn_delete), modifier = Modifier.size(16.dp), tint = Color.Red) }

  val lambdaLabelTotalAmount : @Composable () -> Unit = { Text(stringResource(R.string.label_total_amount)) }

  /**
   * Unlike the decorative icons here, this one carries a description from btn_calculator, which is
   * what a screen reader speaks when it is focused.
   */
  val lambdaIconCalculate : @Composable () -> Unit = { Icon(Icons.Default.Calculate, contentDescription = stringResource(R.string.btn_calculator)) }

  /**
   * Has no description, size or tint, so it renders at the Material icon default of 24dp in the
   * current content color.
   */
  val lambdaIconArrowDropDown : @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, null) }

  /**
   * Message text from msg_no_items_found, drawing only the text with no icon or padding.
   */
  val lambdaMsgNoItemsFound : @Composable () -> Unit = { Text(stringResource(R.string.msg_no_items_found)) }

  /**
   * Label from label_frequency_months, so the unit comes from the resource, not from code.
   */
  val lambdaLabelFrequencyMonths : @Composable () -> Unit = { Text(stringResource(R.string.label_frequency_months)) }

  /**
   * The template and save buttons that follow are text only, without the icon-and-spacer layout of
   * the duplicate and edit buttons.
   */
  val lambdaBtnSaveTemplate : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_save_template)) }

  val lambdaBtnSaveAsTemplate : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_save_as_template)) }

  val lambdaBtnUseTemplate : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_use_template)) }

  val lambdaBtnSave : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_save)) }

  /**
   * Same content as the template-name label above but a separate instance. Editing one leaves the
   * other unchanged, and the same holds for the repeated cancel, search, save and add slots.
   */
  val lambdaLabelTemplateName2 : @Composable () -> Unit = { Text(stringResource(R.string.label_template_name)) }

  /**
   * Label from label_name, a distinct resource from the template-name labels around it.
   */
  val lambdaLabelName : @Composable () -> Unit = { Text(stringResource(R.string.label_name)) }

  val lambdaBtnSave2 : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_save)) }

  /**
   * First of seven cancel buttons, lambdaBtnCancel to lambdaBtnCancel7, all reading btn_cancel.
   */
  val lambdaBtnCancel : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  val lambdaTitleTemplates : @Composable () -> Unit = { Text(stringResource(R.string.title_templates)) }

  /**
   * Button content from menu_templates, a different resource from title_templates just above.
   */
  val lambdaMenuTemplates : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.menu_templates)) }

  val lambdaBtnCancel2 : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  /**
   * Decorative 16dp edit icon with no description. It differs from the edit button above, which
   * pairs the icon with a text label.
   */
  val lambdaIconEdit : @Composable () -> Unit = { Icon(Icons.Default.Edit, null, modifier = Modifier.size(16.dp)) }

  /**
   * Label from label_curr, a separate resource from label_currency at the top.
   */
  val lambdaLabelCurr : @Composable () -> Unit = { Text(stringResource(R.string.label_curr)) }

  /**
   * Identical to lambdaIconCalculate, including its btn_calculator description.
   */
  val lambdaIconCalculate2 : @Composable () -> Unit = { Icon(Icons.Default.Calculate, contentDescription = stringResource(R.string.btn_calculator)) }

  /**
   * Decorative 16dp gray indicator with no description, so screen readers ignore it. Any meaning
   * it carries must also be conveyed some other way.
   */
  val lambdaIconSync : @Composable () -> Unit = { Icon(Icons.Default.Sync, null, modifier = Modifier.size(16.dp), tint = Color.Gray) }

  /**
   * Takes the same 16dp gray, undescribed form as lambdaIconSync, but draws the LockOpen image
   * instead.
   */
  val lambdaIconLockOpen : @Composable () -> Unit = { Icon(Icons.Default.LockOpen, null, modifier = Modifier.size(16.dp), tint = Color.Gray) }

  val lambdaTitleSelectCurrency : @Composable () -> Unit = { Text(stringResource(R.string.title_select_currency)) }

  /**
   * Search label, which lambdaLabelSearch2 and lambdaLabelSearch3 repeat from the same resource.
   */
  val lambdaLabelSearch : @Composable () -> Unit = { Text(stringResource(R.string.label_search)) }

  /**
   * Draws nothing but is non-null. A slot that checks for null to decide whether to reserve space
   * or show a placeholder treats this differently from null.
   */
  val lambdaEmpty : @Composable () -> Unit = {}

  val lambdaBtnCancel3 : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  val lambdaLabelSearch2 : @Composable () -> Unit = { Text(stringResource(R.string.label_search)) }

  /**
   * Undescribed search icon at default size, copied as lambdaIconSearch2.
   */
  val lambdaIconSearch : @Composable () -> Unit = { Icon(Icons.Default.Search, null) }

  /**
   * Undescribed close icon at default size, copied as lambdaIconClose2.
   */
  val lambdaIconClose : @Composable () -> Unit = { Icon(Icons.Default.Close, null) }

  val lambdaLabelOnAccountLoan : @Composable () -> Unit = { Text(stringResource(R.string.label_on_account_loan)) }

  /**
   * Like lambdaBtnAddRow, this draws the icon then the text with no spacer, and lambdaBtnAdd2 and
   * lambdaBtnAdd3 repeat the body exactly.
   */
  val lambdaBtnAdd : @Composable RowScope.() -> Unit = {
                    Icon(Icons.Default.Add, null)
                    Text(stringResource(R.string.btn_add))
                }

  /**
   * Uses the same icon-then-text layout as lambdaBtnAdd, but reads btn_add_new instead of btn_add.
   */
  val lambdaBtnAddNew : @Composable RowScope.() -> Unit = {
                    Icon(Icons.Default.Add, null)
                    Text(stringResource(R.string.btn_add_new))
                }

  val lambdaBtnCancel4 : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  val lambdaBtnCancel5 : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  val lambdaLabelSearch3 : @Composable () -> Unit = { Text(stringResource(R.string.label_search)) }

  val lambdaIconSearch2 : @Composable () -> Unit = { Icon(Icons.Default.Search, null) }

  val lambdaIconClose2 : @Composable () -> Unit = { Icon(Icons.Default.Close, null) }

  val lambdaBtnAdd2 : @Composable RowScope.() -> Unit = {
                        Icon(Icons.Default.Add, null)
                        Text(stringResource(R.string.btn_add))
                    }

  val lambdaBtnCancel6 : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  /**
   * First of two tag labels from different resources: label_tags here and label_select_tags next.
   */
  val lambdaLabelTags : @Composable () -> Unit = { Text(stringResource(R.string.label_tags)) }

  val lambdaLabelSelectTags : @Composable () -> Unit = { Text(stringResource(R.string.label_select_tags)) }

  val lambdaBtnAdd3 : @Composable RowScope.() -> Unit = {
                        Icon(Icons.Default.Add, null)
                        Text(stringResource(R.string.btn_add))
                    }

  /**
   * Second done button, drawn identically to lambdaBtnDone.
   */
  val lambdaBtnDone2 : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_done)) }

  /**
   * Last of the seven cancel slots, all of which draw identical content.
   */
  val lambdaBtnCancel7 : @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }

  /**
   * A literal, not a resource, so this label reads the same in every locale.
   */
  val lambdaTextEquals : @Composable RowScope.() -> Unit = { Text("=") }
}
