/*
 * Holds ready-made composable slot contents as values on one singleton object: icons, text labels,
 * button labels and list section headers. Callers can hand these values to Material 3 slot
 * parameters such as navigation icons, actions, dialog titles and button contents, rather than
 * writing a new lambda at each call site. Each value is created once, when the object is first
 * accessed. The text and descriptions are read with stringResource when the lambda runs, so they
 * follow the resources for the current configuration. The lambdas use three receiver shapes:
 * plain, RowScope for button contents, and LazyItemScope for lazy list items, and a lambda only
 * fits a slot that declares the matching type. None of them holds state, so any number of screens
 * can share one value at the same time.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.R

// Shared, state-free composable lambdas used by the UI components.
object ComposableSingletonsUiComponentsKt {
  /**
   * The Close icon takes its accessibility description from btn_cancel, not from a string that
   * names the icon. Screen readers therefore speak the action the button performs.
   */
  internal val lambdaIconClose: @Composable () -> Unit = { Icon(Icons.Default.Close, stringResource(R.string.btn_cancel)) }

  internal val lambdaIconMenu: @Composable () -> Unit = { Icon(Icons.Default.Menu, stringResource(R.string.menu_home)) }

  internal val lambdaIconMoreVert: @Composable () -> Unit = { Icon(Icons.Default.MoreVert, stringResource(R.string.label_more)) }

  /**
   * The colour is the fixed Color.Red, not a colour from MaterialTheme, so this label stays red in
   * every theme. The icon lambda that follows uses the same colour as its tint.
   */
  internal val lambdaBtnDelete: @Composable () -> Unit = {
    Text(text = stringResource(R.string.btn_delete), color = Color.Red)
  }

  internal val lambdaIconDelete: @Composable () -> Unit = {
    Icon(Icons.Default.Delete, stringResource(R.string.btn_delete), tint = Color.Red)
  }

  /**
   * The left and right chevrons here, and their copies further down, each pass an explicit
   * contentDescription argument. Keep each pair matching if one of them changes.
   */
  internal val lambdaIconChevronLeft: @Composable () -> Unit = { Icon(Icons.Default.ChevronLeft, contentDescription = "") }

  internal val lambdaIconChevronRight: @Composable () -> Unit = { Icon(Icons.Default.ChevronRight, contentDescription = "") }

  internal val lambdaIconDateRange: @Composable () -> Unit = { Icon(Icons.Default.DateRange, stringResource(R.string.label_filter)) }

  /**
   * Draws nothing. It can fill a slot whose type needs a composable lambda when no content should
   * appear there.
   */
  internal val lambdaEmpty: @Composable () -> Unit = {
  }

  internal val lambdaIconFileDownload: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, stringResource(R.string.label_export)) }

  internal val lambdaLabelTags: @Composable () -> Unit = { Text(text = stringResource(R.string.label_tags), style = MaterialTheme.typography.labelSmall) }

  /**
   * Material icons default to 24.dp, so Modifier.size(16.dp) draws this check smaller than its
   * neighbours. The null description marks it as decorative, and screen readers skip it.
   */
  internal val lambdaIconCheck: @Composable () -> Unit = { Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.dp)) }

  /**
   * The null description marks this dropdown arrow as decorative. The control it sits in is
   * expected to carry the label.
   */
  internal val lambdaIconArrowDropDown: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }

  internal val lambdaBtnMultiSelect: @Composable () -> Unit = { Text(text = stringResource(R.string.btn_multi_select)) }

  internal val lambdaIconChecklist: @Composable () -> Unit = { Icon(Icons.Default.Checklist, contentDescription = null) }

  internal val lambdaBtnCrossReference: @Composable () -> Unit = { Text(text = stringResource(R.string.btn_cross_reference)) }

  internal val lambdaIconLink: @Composable () -> Unit = { Icon(Icons.Default.Link, contentDescription = null) }

  internal val lambdaTitleDeleteTransactions: @Composable () -> Unit = { Text(text = stringResource(R.string.title_delete_transactions)) }

  /**
   * The RowScope receiver matches the content parameter of Material 3 buttons. A plain () -> Unit
   * lambda would not type-check there, which is why the same btn_delete text also exists above
   * with a different type.
   */
  internal val lambdaBtnDelete2: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_delete)) }

  internal val lambdaBtnCancel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_cancel)) }

  internal val lambdaTitleCrossReferenceDetails: @Composable () -> Unit = { Text(text = stringResource(R.string.title_cross_reference_details)) }

  internal val lambdaIconArrowBack: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, stringResource(R.string.btn_back)) }

  /**
   * This label is a fixed literal, not a string resource. It shows the same text in every locale,
   * unlike btn_apply further down.
   */
  internal val lambdaTextApply: @Composable RowScope.() -> Unit = { Text(text = "Apply") }

  internal val lambdaIconLayers: @Composable () -> Unit = { Icon(Icons.Default.Layers, stringResource(R.string.label_toggle_mode)) }

  internal val lambdaIconFileDownload2: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, stringResource(R.string.label_export)) }

  /**
   * The LazyItemScope receiver lets this value be passed directly as the content of a lazy list
   * item. Bold weight with 8.dp of vertical padding gives it the look of a section header. The
   * asset and liability pairs down to the fifth copy are identical, so a style change must be
   * repeated in every copy.
   */
  internal val lambdaLabelAssets: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val lambdaLabelLiabilities: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val lambdaLabelAssets2: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val lambdaLabelLiabilities2: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val lambdaLabelAssets3: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val lambdaLabelLiabilities3: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val lambdaLabelAssets4: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val lambdaLabelLiabilities4: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val lambdaLabelAssets5: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val lambdaLabelLiabilities5: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  /**
   * Several back-arrow values pass the same empty description, while lambdaIconArrowBack passes
   * btn_back and lambdaIconArrowBack6 passes null. Accessibility output therefore depends on which
   * copy a screen uses.
   */
  internal val lambdaIconArrowBack2: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }

  /**
   * The description is the literal "Export", not label_export. Screen readers hear this text
   * whatever the app's locale.
   */
  internal val lambdaIconFileDownload3: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, "Export") }

  internal val lambdaTitleExportData: @Composable () -> Unit = { Text(text = stringResource(R.string.title_export_data)) }

  internal val lambdaMsgExportAsk: @Composable () -> Unit = { Text(text = stringResource(R.string.msg_export_ask)) }

  /**
   * The two RowScope labels that follow fill the two choice buttons of the export dialog.
   * msg_export_ask above supplies the body text.
   */
  internal val lambdaBtnBalances: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_balances)) }

  internal val lambdaBtnTransactions: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_transactions)) }

  internal val lambdaIconArrowBack3: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }

  internal val lambdaIconFileDownload4: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, stringResource(R.string.label_export)) }

  internal val lambdaIconArrowDropDown2: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }

  internal val lambdaIconArrowDropDown3: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }

  internal val lambdaTitleFilterByTags: @Composable () -> Unit = { Text(text = stringResource(R.string.title_filter_by_tags)) }

  /**
   * There are two identical Done labels, one for the tag filter and one for the category filter.
   * Editing one does not change the other.
   */
  internal val lambdaBtnDone: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_done)) }

  internal val lambdaTitleFilterCategories: @Composable () -> Unit = { Text(text = stringResource(R.string.title_filter_categories)) }

  internal val lambdaBtnDone2: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_done)) }

  internal val lambdaTitleExportOnAccount: @Composable () -> Unit = { Text(text = stringResource(R.string.title_export_on_account)) }

  internal val lambdaMsgExportOnAccountAsk: @Composable () -> Unit = { Text(text = stringResource(R.string.msg_export_on_account_ask)) }

  /**
   * These three RowScope labels are the choices in the export dialog for the on-account view:
   * party balances, transaction detail, or cancel.
   */
  internal val lambdaBtnExportPartyBalances: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_export_party_balances)) }

  internal val lambdaBtnExportTransactionsDetail: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_export_transactions_detail)) }

  internal val lambdaBtnCancel2: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_cancel)) }

  internal val lambdaIconArrowBack4: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }

  internal val lambdaIconArrowBack5: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }

  internal val lambdaIconChevronLeft2: @Composable () -> Unit = { Icon(Icons.Default.ChevronLeft, contentDescription = "") }

  internal val lambdaIconChevronRight2: @Composable () -> Unit = { Icon(Icons.Default.ChevronRight, contentDescription = "") }

  /**
   * This copy uses the literal "Filter" instead of label_filter, unlike lambdaIconDateRange. Keep
   * the difference in mind when swapping one for the other.
   */
  internal val lambdaIconDateRange2: @Composable () -> Unit = { Icon(Icons.Default.DateRange, "Filter") }

  internal val lambdaIconFileDownload5: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, "Export") }

  /**
   * Within RowScope, the icon, spacer and text sit side by side inside the button, in source
   * order. The icon is placed before the label, and the 8.dp Spacer keeps them apart. Removing the
   * Spacer would make the label touch the icon.
   */
  internal val lambdaBtnSelectDestExport: @Composable RowScope.() -> Unit = @Composable {
    // The null description marks the share icon as decorative. The text label below gives the
    // button its accessible name.
    Icon(Icons.Default.Share, contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = stringResource(R.string.btn_select_dest_export))
  }

  /**
   * Unlike its siblings, this back arrow passes a null description, so screen readers skip the
   * icon itself.
   */
  internal val lambdaIconArrowBack6: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = null) }

  internal val lambdaIconFileDownload6: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, "Export") }

  internal val lambdaTitleFilterByDate: @Composable () -> Unit = { Text(text = stringResource(R.string.title_filter_by_date)) }

  /**
   * btn_apply is resolved from resources, so this label is translated. lambdaTextApply shows a
   * fixed literal instead.
   */
  internal val lambdaBtnApply: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_apply)) }

  /**
   * This is a third RowScope cancel label with the same content as lambdaBtnCancel and
   * lambdaBtnCancel2. All three read btn_cancel at composition time.
   */
  internal val lambdaBtnCancel3: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_cancel)) }

  /**
   * The last back-arrow copy, identical to lambdaIconArrowBack2, 3, 4 and 5. Updating one copy
   * does not update the others.
   */
  internal val lambdaIconArrowBack7: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }
}
