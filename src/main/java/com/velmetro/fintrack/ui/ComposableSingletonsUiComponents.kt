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
object `ComposableSingletons$UiComponentsKt` {
  /**
   * Every value here reads no parameters and no outer state, so one shared instance serves every
   * call site. stringResource still runs on each composition, so the text follows the current
   * locale. A lambda that needs captured state cannot live in this object.
   */
  internal val `lambda$685720862`: @Composable () -> Unit = { Icon(Icons.Default.Close, stringResource(R.string.btn_cancel)) }

  internal val `lambda$_511093387`: @Composable () -> Unit = { Icon(Icons.Default.Menu, stringResource(R.string.menu_home)) }

  internal val `lambda$_476518788`: @Composable () -> Unit = { Icon(Icons.Default.MoreVert, stringResource(R.string.label_more)) }

  /**
   * Fixed red, not a theme color, so the delete label looks the same in light and dark themes.
   */
  internal val `lambda$252055936`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.btn_delete), color = Color.Red)
  }

  /**
   * Same fixed red as the delete label, so the icon and the text keep matching colors.
   */
  internal val `lambda$_1510330877`: @Composable () -> Unit = {
    Icon(Icons.Default.Delete, stringResource(R.string.btn_delete), tint = Color.Red)
  }

  internal val `lambda$457346488`: @Composable () -> Unit = { Icon(Icons.Default.ChevronLeft, contentDescription = "") }

  internal val `lambda$_285384735`: @Composable () -> Unit = { Icon(Icons.Default.ChevronRight, contentDescription = "") }

  internal val `lambda$_342250081`: @Composable () -> Unit = { Icon(Icons.Default.DateRange, stringResource(R.string.label_filter)) }

  internal val `lambda$_129212862`: @Composable () -> Unit = {
  }

  internal val `lambda$_399115427`: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, stringResource(R.string.label_export)) }

  /**
   * labelSmall is read from MaterialTheme at composition, so the size follows the active theme's
   * typography.
   */
  internal val `lambda$_53504335`: @Composable () -> Unit = { Text(text = stringResource(R.string.label_tags), style = MaterialTheme.typography.labelSmall) }

  /**
   * The explicit 16 dp replaces the Icon default of 24 dp. The null description makes
   * accessibility services skip this icon.
   */
  internal val `lambda$843230035`: @Composable () -> Unit = { Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.dp)) }

  /**
   * A null description marks the icon as decorative, so any meaning has to come from the text next
   * to it.
   */
  internal val `lambda$_736862163`: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }

  internal val `lambda$1559393806`: @Composable () -> Unit = { Text(text = stringResource(R.string.btn_multi_select)) }

  /**
   * Decorative: the multi-select label text carries the meaning for accessibility services.
   */
  internal val `lambda$_879767791`: @Composable () -> Unit = { Icon(Icons.Default.Checklist, contentDescription = null) }

  internal val `lambda$1153569769`: @Composable () -> Unit = { Text(text = stringResource(R.string.btn_cross_reference)) }

  /**
   * Decorative: the cross-reference label text carries the meaning for accessibility services.
   */
  internal val `lambda$334644524`: @Composable () -> Unit = { Icon(Icons.Default.Link, contentDescription = null) }

  internal val `lambda$1159766501`: @Composable () -> Unit = { Text(text = stringResource(R.string.title_delete_transactions)) }

  /**
   * The RowScope receiver fits button content slots, which lay their children out in a row.
   */
  internal val `lambda$183697873`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_delete)) }

  internal val `lambda$245684832`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_cancel)) }

  internal val `lambda$_1951218045`: @Composable () -> Unit = { Text(text = stringResource(R.string.title_cross_reference_details)) }

  internal val `lambda$_710033629`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, stringResource(R.string.btn_back)) }

  internal val `lambda$1963914036`: @Composable RowScope.() -> Unit = { Text(text = "Apply") }

  internal val `lambda$435062981`: @Composable () -> Unit = { Icon(Icons.Default.Layers, stringResource(R.string.label_toggle_mode)) }

  internal val `lambda$_1830642820`: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, stringResource(R.string.label_export)) }

  /**
   * The LazyItemScope receiver makes this the content of one lazy-list item. The 8 dp above and
   * below sets the bold header apart from the rows. Five assets and liabilities pairs follow with
   * identical bodies, so a style change has to be repeated in all ten.
   */
  internal val `lambda$525820084`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$1948623019`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$_1180533923`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$333486484`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$_1665479172`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$_151458765`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$2144542875`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$_636404014`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$1659597626`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_assets), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$_1121349263`: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.label_liabilities), modifier = Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold)
  }

  internal val `lambda$_1398579100`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }

  internal val `lambda$_1602525553`: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, "Export") }

  internal val `lambda$_1188734957`: @Composable () -> Unit = { Text(text = stringResource(R.string.title_export_data)) }

  internal val `lambda$_903599054`: @Composable () -> Unit = { Text(text = stringResource(R.string.msg_export_ask)) }

  internal val `lambda$935159738`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_balances)) }

  internal val `lambda$1505431544`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_transactions)) }

  internal val `lambda$_1199244368`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }

  internal val `lambda$564553191`: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, stringResource(R.string.label_export)) }

  internal val `lambda$1515588865`: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }

  internal val `lambda$_1778281672`: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }

  internal val `lambda$1528169498`: @Composable () -> Unit = { Text(text = stringResource(R.string.title_filter_by_tags)) }

  internal val `lambda$1757615681`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_done)) }

  internal val `lambda$_375290597`: @Composable () -> Unit = { Text(text = stringResource(R.string.title_filter_categories)) }

  internal val `lambda$_145844414`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_done)) }

  internal val `lambda$2016216604`: @Composable () -> Unit = { Text(text = stringResource(R.string.title_export_on_account)) }

  internal val `lambda$_592850757`: @Composable () -> Unit = { Text(text = stringResource(R.string.msg_export_on_account_ask)) }

  internal val `lambda$_978722950`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_export_party_balances)) }

  internal val `lambda$_1303334301`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_export_transactions_detail)) }

  internal val `lambda$1322495361`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_cancel)) }

  internal val `lambda$_1934005077`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }

  internal val `lambda$340795086`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }

  internal val `lambda$_1644492283`: @Composable () -> Unit = { Icon(Icons.Default.ChevronLeft, contentDescription = "") }

  internal val `lambda$119305276`: @Composable () -> Unit = { Icon(Icons.Default.ChevronRight, contentDescription = "") }

  internal val `lambda$1046060029`: @Composable () -> Unit = { Icon(Icons.Default.DateRange, "Filter") }

  internal val `lambda$1972814782`: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, "Export") }

  /**
   * Runs in the caller's RowScope, so the icon, the 8 dp spacer and the text sit side by side. The
   * spacer's width is the only gap between icon and label.
   */
  internal val `lambda$_1482985768`: @Composable RowScope.() -> Unit = @Composable {
    // Decorative: the destination text that follows carries the meaning for accessibility
    // services.
    Icon(Icons.Default.Share, contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = stringResource(R.string.btn_select_dest_export))
  }

  /**
   * Unlike the other back arrows here, this one passes null, so accessibility services skip it
   * entirely.
   */
  internal val `lambda$_2002765596`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = null) }

  internal val `lambda$_375837161`: @Composable () -> Unit = { Icon(Icons.Default.FileDownload, "Export") }

  internal val `lambda$_788167624`: @Composable () -> Unit = { Text(text = stringResource(R.string.title_filter_by_date)) }

  internal val `lambda$1924286244`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_apply)) }

  internal val `lambda$_629181069`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.btn_cancel)) }

  internal val `lambda$249393726`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "") }
}
