/*
 * Shows a screen with two tabs, transactions and assets, switched by filter chips and faded
 * between with AnimatedContent. The starting tab comes from the view model, and after that the tab
 * lives in local Compose state. While the view model holds a selected transaction detail,
 * AddTransactionScreen in SMS view mode replaces the whole screen. Clearing that selection brings
 * the tabs back.
 */
package com.velmetro.fintrack.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.velmetro.fintrack.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SummaryScreen(viewModel: ExpenseViewModel, onBack: () -> Unit) {
    // remember reads summaryInitialTab only on first composition, so later changes to it do not
    // move the tab. This runs before the early return below, so the chosen tab is kept while a
    // detail is open.
    var tabState by remember { mutableStateOf(viewModel.summaryInitialTab) }
    LaunchedEffect(Unit) {}
    if (viewModel.selectedTransactionDetail != null) {
        // System back closes the detail instead of leaving the summary screen, and the detail's
        // own back action does the same.
        BackHandler { viewModel.selectedTransactionDetail = null }
        AddTransactionScreen(viewModel, onBack = { viewModel.selectedTransactionDetail = null }, transaction = null, isSmsView = true)
        return
    }
    // The arrow calls onBack to leave the screen. With zero content insets, the padding passed in
    // covers only the top bar.
    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.menu_transactions)) }, navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null) } }) }, contentWindowInsets = WindowInsets(0)) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // These labels are read on each composition, so matching against a label follows the
            // current locale.
            val transactionsLabel = stringResource(R.string.menu_transactions)
            val assetsLabel = stringResource(R.string.menu_assets)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                // The initial tab may be given either as the tab key or as its localized label
                FilterChip(selected = tabState == "Transactions" || tabState == transactionsLabel, onClick = { tabState = "Transactions" }, label = { Text(transactionsLabel) })
                // A tab value that matches neither key nor label selects no chip and shows an
                // empty pane, because the when below has no else branch.
                FilterChip(selected = tabState == "Assets" || tabState == assetsLabel, onClick = { tabState = "Assets" }, label = { Text(assetsLabel) })
            }
            // Chip clicks always store the tab key rather than the label; an initial tab given as
            // the label shows the same pane.
            AnimatedContent(targetState = tabState, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "SummaryTabTransition") { pane ->
                when (pane) {
                    "Transactions", transactionsLabel -> TransactionHistoryView(viewModel)
                    "Assets", assetsLabel -> AssetsLiabilitiesView(viewModel)
                }
            }
        }
    }
}
