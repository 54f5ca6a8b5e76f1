/*
 * Holds fixed Compose UI pieces for the category and account management screen: button labels,
 * dialog title and message, a search placeholder, toolbar and row icons, and a list spacer. Each
 * value is a lambda that captures nothing, stored once in an object so every caller shares the
 * same instance. Texts come from string resources, which are resolved each time the lambda is
 * composed.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.R

/**
 * Every member is a read-only composable lambda; callers pass them straight into slot parameters.
 */
internal object ComposableSingletonsManageCategoriesScreenKt {
  /**
   * Has a RowScope receiver, so it fits a row-based content slot such as a button's; the label is
   * always drawn in white.
   */
  internal val `deleteButtonText`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.btn_delete),
      color = Color.White,
    )
  }

  internal val `cancelButtonText`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.btn_cancel))
  }

  internal val `confirmDeleteTitle`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.title_confirm_delete))
  }

  /**
   * Uses a message resource that covers both categories and accounts.
   */
  internal val `deleteCatAccConfirmText`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.msg_delete_cat_acc_confirm))
  }

  internal val `searchPlaceholderText`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.label_search_cat_acc_placeholder))
  }

  /**
   * Draws the same icon with the same description as arrowBackIcon.
   */
  internal val `backIcon`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.ArrowBack,
      contentDescription = stringResource(R.string.btn_back),
    )
  }

  internal val `categoriesAccountsTitle`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.title_categories_accounts))
  }

  internal val `arrowBackIcon`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.ArrowBack,
      contentDescription = stringResource(R.string.btn_back),
    )
  }

  internal val `searchIcon`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Search,
      contentDescription = stringResource(R.string.btn_search),
    )
  }

  internal val `addIcon`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Add,
      contentDescription = stringResource(R.string.btn_add_cat_acc),
    )
  }

  /**
   * Has a LazyItemScope receiver, so it can serve as a lazy list item; it only adds 140 dp of
   * empty height.
   */
  internal val `spacerItem`: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(140.dp))
  }

  internal val `editIcon`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Edit,
      contentDescription = stringResource(R.string.btn_edit),
    )
  }

  /**
   * Shares the delete label resource with deleteButtonText.
   */
  internal val `deleteIcon`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Delete,
      contentDescription = stringResource(R.string.btn_delete),
    )
  }
}
