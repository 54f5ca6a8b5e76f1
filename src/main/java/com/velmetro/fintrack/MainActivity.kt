package com.velmetro.fintrack

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.ui.AddTransactionScreen
import com.velmetro.fintrack.ui.CloseDrawerAction
import com.velmetro.fintrack.ui.CreditCardDashboard
import com.velmetro.fintrack.ui.ExpenseViewModel
import com.velmetro.fintrack.ui.OpenDrawerAction
import com.velmetro.fintrack.ui.RulesScreen
import com.velmetro.fintrack.ui.SettingsScreen
import com.velmetro.fintrack.ui.SummaryScreen
import com.velmetro.fintrack.ui.TransactionListItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val viewModel: ExpenseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { FinTrackApp(viewModel) } }
    }

    override fun onDestroy() {
        // Closing the app (not a rotation) leaves the active profile encrypted when secure mode is on.
        if (isFinishing) runBlocking { viewModel.encryptOnClose() }
        super.onDestroy()
    }
}

@Composable
private fun FinTrackApp(viewModel: ExpenseViewModel) {
    when {
        !viewModel.databaseDecrypted -> LockScreen(viewModel)
        else -> {
            HomeScreen(viewModel)
            if (viewModel.showWhatsNew) {
                AlertDialog(
                    onDismissRequest = { viewModel.dismissWhatsNew() },
                    title = ComposableSingletonsMainActivityKt.lambdaTitleWhatsNew,
                    confirmButton = { TextButton(onClick = { viewModel.dismissWhatsNew() }, content = ComposableSingletonsMainActivityKt.lambdaBtnOk) }
                )
            }
        }
    }
}

/** The active profile is encrypted at rest: Unlock asks for the master password, Decrypt & open opens it. */
@Composable
private fun LockScreen(viewModel: ExpenseViewModel) {
    var asking by remember { mutableStateOf(false) }
    var password by remember { mutableStateOf("") }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Default.Lock, contentDescription = null)
        Button(onClick = { asking = true }, content = ComposableSingletonsMainActivityKt.lambdaBtnUnlock)
    }
    if (asking) {
        AlertDialog(
            onDismissRequest = { asking = false },
            text = {
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    label = ComposableSingletonsMainActivityKt.lambdaLabelMasterPassword,
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true
                )
            },
            confirmButton = {
                Button(onClick = { viewModel.unlock(password); password = "" }, content = ComposableSingletonsMainActivityKt.lambdaBtnDecryptOpen)
            }
        )
    }
}

/** The home, and the screens its drawer and buttons open. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HomeScreen(viewModel: ExpenseViewModel) {
    var screen by rememberSaveable { mutableStateOf("home") }
    if (screen != "home") BackHandler { screen = "home" }
    when {
        screen == "add" -> return AddTransactionScreen(viewModel, onBack = { screen = "home" }, onSuccess = { screen = "home" })
        screen == "cards" -> return CreditCardDashboard(viewModel, onBack = { screen = "home" })
        screen == "summary" -> return SummaryScreen(viewModel, onBack = { screen = "home" })
        screen == "settings" -> return SettingsScreen(viewModel, onBack = { screen = "home" }, onManageRules = { screen = "rules" })
        screen == "rules" -> return RulesScreen(viewModel, onBack = { screen = "settings" })
        viewModel.selectedTransactionDetail != null -> {
            BackHandler { viewModel.selectedTransactionDetail = null }
            return AddTransactionScreen(
                viewModel, onBack = { viewModel.selectedTransactionDetail = null },
                onSuccess = { viewModel.selectedTransactionDetail = null }, isReadOnly = true
            )
        }
    }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val transactions by viewModel.allTransactions.collectAsState()
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                NavigationDrawerItem(
                    label = { Text(stringResource(R.string.menu_home)) },
                    icon = { Icon(Icons.Default.Home, contentDescription = null) },
                    selected = true,
                    onClick = { scope.launch { CloseDrawerAction(drawerState)(this) } }
                )
                NavigationDrawerItem(
                    label = { Text(stringResource(R.string.menu_transactions)) },
                    icon = { Icon(Icons.Default.ReceiptLong, contentDescription = null) },
                    selected = false,
                    onClick = { scope.launch { CloseDrawerAction(drawerState)(this) }; viewModel.summaryInitialTab = "Transactions"; screen = "summary" }
                )
                NavigationDrawerItem(
                    label = { Text(stringResource(R.string.menu_assets)) },
                    icon = { Icon(Icons.Default.AccountBalance, contentDescription = null) },
                    selected = false,
                    onClick = { scope.launch { CloseDrawerAction(drawerState)(this) }; viewModel.summaryInitialTab = "Assets"; screen = "summary" }
                )
                NavigationDrawerItem(
                    label = { Text(stringResource(R.string.menu_credit_card_dashboard)) },
                    icon = { Icon(Icons.Default.CreditCard, contentDescription = null) },
                    selected = false,
                    onClick = { scope.launch { CloseDrawerAction(drawerState)(this) }; screen = "cards" }
                )
                NavigationDrawerItem(
                    label = { Text(stringResource(R.string.menu_settings)) },
                    icon = { Icon(Icons.Default.Settings, contentDescription = null) },
                    selected = false,
                    onClick = { scope.launch { CloseDrawerAction(drawerState)(this) }; screen = "settings" }
                )
            }
        }
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.app_name)) },
                    navigationIcon = {
                        IconButton(onClick = { scope.launch { OpenDrawerAction(drawerState)(this) } }) {
                            Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.menu_home))
                        }
                    }
                )
            },
            floatingActionButton = {
                FloatingActionButton(onClick = { screen = "add" }) {
                    Icon(Icons.Default.Add, contentDescription = stringResource(R.string.btn_add))
                }
            }
        ) { padding ->
            LazyColumn(Modifier.padding(padding).fillMaxSize()) {
                items(transactions.size) { index -> TransactionListItem(transactions, viewModel)(this, index) }
            }
        }
    }
}
