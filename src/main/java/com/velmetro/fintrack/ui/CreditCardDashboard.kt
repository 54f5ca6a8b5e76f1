/*
 * Draws a Compose dashboard of credit-card accounts. It picks the enabled accounts whose minor
 * head belongs to the credit-card major head, shows one swipeable summary card per account, and
 * below the cards an expense breakdown for the card the pager is showing. The card figures are
 * recomputed on every composition from the full transaction list collected from ExpenseViewModel.
 * They compare date strings against a statement period built from the account's billing-cycle day
 * numbers. Tapping a total or a category passes a transaction list and a title up to
 * CreditCardDashboard, which stores them as state and swaps the whole screen for a list overlay. A
 * selected transaction detail in the view model takes precedence over both and opens a read-only
 * transaction screen.
 */
package com.velmetro.fintrack.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.TransactionWithDetails
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/**
 * Screen entry point that chooses one of three views: the read-only transaction detail, the
 * transaction list overlay, or the scaffold with cards and analysis. Every remember and state read
 * sits above the two early returns, so leaving the detail or the overlay brings back the same
 * pager page and list state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreditCardDashboard(
    viewModel: ExpenseViewModel,
    onBack: () -> Unit
) {
    // Each flow starts as an empty list until its first emission, so the "no credit cards" message
    // can appear briefly before the accounts and heads arrive.
    val enabledAccounts by viewModel.enabledAccounts.collectAsState(initial = emptyList())
    val allMinorHeads by viewModel.allMinorHeads.collectAsState(initial = emptyList())
    val allMajorHeads by viewModel.allMajorHeads.collectAsState(initial = emptyList())
    val allTransactions by viewModel.allTransactions.collectAsState(initial = emptyList())
    
    // Find Credit Card major head ID
    val accountMajorHeadId = remember(allMajorHeads) {
        // Takes the first major head whose name contains "Credit Card", in any case. If none
        // matches, which includes the moment before major heads load, it falls back to the literal
        // id 8.
        allMajorHeads.find { it.name.contains("Credit Card", ignoreCase = true) }?.id ?: 8
    }
    
    // Keeps an account only when its minor head exists in allMinorHeads and points at the
    // credit-card major head. An account whose minor head id matches nothing is dropped rather
    // than kept.
    val ccAccounts = remember(enabledAccounts, allMinorHeads, accountMajorHeadId) {
        enabledAccounts.filter { account ->
            val minorHead = allMinorHeads.find { it.id == account.minorHeadId }
            minorHead != null && minorHead.majorHeadId == accountMajorHeadId
        }
    }

    // A non-null list means the overlay is open and shows exactly these transactions under
    // expandedCategoryName. The summary card and category callbacks all write the same pair, so
    // only one overlay exists at a time.
    var expandedCategory by remember { mutableStateOf<List<TransactionWithDetails>?>(null) }
    var expandedCategoryName by remember { mutableStateOf("") }

    // The lambda reads ccAccounts on each call, so the page count follows changes to the account
    // list. It is remembered above the early returns, so the chosen card survives them.
    val pagerState = rememberPagerState(pageCount = { ccAccounts.size })

    // Checked before the overlay, so a detail opened while the overlay is up covers it. Clearing
    // the detail leaves expandedCategory untouched, which returns the user to the same overlay.
    if (viewModel.selectedTransactionDetail != null) {
        BackHandler { viewModel.selectedTransactionDetail = null }
        AddTransactionScreen(viewModel, onBack = { viewModel.selectedTransactionDetail = null }, onSuccess = {}, isReadOnly = true)
        return
    }

    // Scrollable transaction list overlay
    if (expandedCategory != null) {
        // The BackHandler is registered only while this branch composes, so system back closes the
        // overlay instead of leaving the dashboard.
        BackHandler { expandedCategory = null }
        TransactionListOverlay(
            title = expandedCategoryName,
            transactions = expandedCategory!!,
            model = viewModel,
            onBack = { expandedCategory = null }
        )
        return
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.menu_credit_card_dashboard)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.label_back))
                    }
                }
            )
        }
    ) { paddingValues ->
        if (ccAccounts.isEmpty()) {
            // With no matching accounts the pager is never built, so ccAccounts[page] is only
            // indexed when at least one card exists.
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(stringResource(R.string.msg_no_cc_accounts))
            }
        } else {
            // The outer column scrolls vertically, so the pager and the full category list scroll
            // together as one page.
            Column(modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
            ) {
                // 1. Swipable Credit Card Summary Area
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 32.dp),
                    pageSpacing = 16.dp
                ) { page ->
                    val account = ccAccounts[page]
                    // Billed and unbilled taps behave the same way here: both open the overlay
                    // with the list and title the card supplies.
                    CCSummaryCard(
                        account = account, 
                        viewModel = viewModel,
                        allTransactions = allTransactions,
                        onShowBilled = { txs, title ->
                            expandedCategory = txs
                            expandedCategoryName = title
                        },
                        onShowUnbilled = { txs, title ->
                            expandedCategory = txs
                            expandedCategoryName = title
                        }
                    )
                }
                
                Spacer(modifier = Modifier.height(24.dp))
                
                // 2. Expense Analysis (Selection boxes + Pie chart)
                val selectedAccount = ccAccounts[pagerState.currentPage]
                // The analysis follows pagerState.currentPage, so swiping to another card
                // recomputes the breakdown for that account.
                CCExpenseAnalysis(
                    account = selectedAccount, 
                    viewModel = viewModel,
                    allTransactions = allTransactions,
                    onCategoryClick = { txs, title ->
                        expandedCategory = txs
                        expandedCategoryName = title
                    }
                )
                
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}

/**
 * Builds every figure for one card from allTransactions. It finds the last closed statement
 * period, then splits the account's transactions into billed (inside that period), payments and
 * unbilled (after the period through today), plus a running balance up to today. Tapping the card
 * body, the billed total or the unbilled total reports a list and a title through the callbacks.
 */
@Composable
fun CCSummaryCard(
    account: Account, 
    viewModel: ExpenseViewModel,
    allTransactions: List<TransactionWithDetails>,
    onShowBilled: (List<TransactionWithDetails>, String) -> Unit,
    onShowUnbilled: (List<TransactionWithDetails>, String) -> Unit
) {
    val today = LocalDate.now()
    val accountId = account.id

    val transactionsTitle = stringResource(R.string.menu_transactions)
    val billedTitle = stringResource(R.string.title_billed_transactions)
    val unbilledTitle = stringResource(R.string.title_unbilled_transactions)
    // All date filters below compare strings. That ordering matches calendar order only while
    // transaction.date uses the same zero-padded yyyy-MM-dd form that ISO_DATE produces for a
    // LocalDate.
    val todayStr = today.format(DateTimeFormatter.ISO_DATE)

    // Balance as of today: opening balance plus inflows minus outflows
    val startingBalance = run {
        val baseBalance = account.openingBalance
        // Counts a transaction as inflow when it moves money into this card, or is income booked
        // on this card, and is dated today or earlier. The last clause stops income on other
        // accounts from being counted.
        val incomeTotal = allTransactions.filter {
            (it.transaction.toAccountId == accountId || it.categoryType == "income") && it.transaction.date <= todayStr &&
            (it.transaction.accountId == accountId || it.transaction.toAccountId == accountId)
        }.sumOf { it.transaction.amount }
        // Every non-income transaction drawn from this card counts as outflow, including transfers
        // out. With opening 0, inflows 3000 and outflows 15000, the balance is -12000.
        val expenseTotal = allTransactions.filter {
            it.transaction.accountId == accountId && it.categoryType != "income" && it.transaction.date <= todayStr
        }.sumOf { it.transaction.amount }
        baseBalance + incomeTotal - expenseTotal
    }

    // Billing-cycle and due fields are strings. A missing or non-numeric value falls back to the
    // 1st, the 31st and 20 days respectively.
    val startDay = account.billingCycleStart?.toIntOrNull() ?: 1
    val endDay = account.billingCycleEnd?.toIntOrNull() ?: 31
    val reminderDay = account.paymentDueDate?.toIntOrNull() ?: 20
    
    // The end day is clamped to this month's length, so 31 becomes 30 in April. A value LocalDate
    // rejects, such as zero or a negative number, falls back to the month's last day.
    var periodToEnd = try {
        LocalDate.of(today.year, today.monthValue, endDay.coerceAtMost(today.lengthOfMonth()))
    } catch (_: Exception) { today.with(TemporalAdjusters.lastDayOfMonth()) }
    // If this month's cycle end has not yet passed, the last closed statement ended a month
    // earlier. For example, today the 10th with endDay 15 moves to the 15th of the previous month.
    // An end equal to today counts as closed. The end day is then clamped to that earlier month.
    if (periodToEnd.isAfter(today)) {
        val previousMonth = periodToEnd.minusMonths(1)
        // The lower bound of coerceIn is the day left after minusMonths, and it can lift a clamped
        // day back up. With endDay 30 and today 10 Feb, Feb 28 moves to Jan 28 and is then raised
        // to Jan 30.
        periodToEnd = previousMonth.withDayOfMonth(endDay.coerceIn(previousMonth.dayOfMonth, previousMonth.lengthOfMonth()))
    }
    val billedEndDate = periodToEnd.format(DateTimeFormatter.ISO_DATE)
    
    // The period starts on startDay in the end's month, or one month earlier when that day falls
    // on or after the end. Start 16 and end 15 Mar give 16 Feb to 15 Mar. Start 1 and end 28 Feb
    // give 1 Feb to 28 Feb. A start day LocalDate rejects falls back to exactly one month before
    // the end.
    val periodFromStart_Calc = try {
        val tempStart = periodToEnd.withDayOfMonth(startDay.coerceAtMost(periodToEnd.lengthOfMonth()))
        if (tempStart.isAfter(periodToEnd) || tempStart.isEqual(periodToEnd)) tempStart.minusMonths(1) else tempStart
    } catch (_: Exception) { periodToEnd.minusMonths(1) }
    val billedStartDate = periodFromStart_Calc.format(DateTimeFormatter.ISO_DATE)

    // Billed means drawn from this card within the closed period, inclusive at both ends.
    // Transfers out of the card that have no category are left out, and payments into the card
    // never match because their source is another account.
    val allBilledTxns = allTransactions.filter {
        it.transaction.accountId == accountId && it.transaction.date >= billedStartDate && it.transaction.date <= billedEndDate &&
                (it.transaction.categoryId != null || it.transaction.toAccountId == null)
    }
    // Inside the sum, refunds and income count as positive and expenses as negative, and the outer
    // minus flips the total. Expenses of 1200 and a refund of 200 sum to -1000 and show as a
    // billed amount of 1000. Only a period where credits exceed spending gives a negative, red
    // figure.
    val billedAmount = -allBilledTxns.sumOf { 
        if ((it.transaction.toAccountId != null && it.transaction.toAccountId == accountId) || it.categoryType == "income") {
            it.transaction.amount // Payments to CC and refunds increase balance (positive)
        } else {
            -it.transaction.amount // Expenses/Withdrawals decrease balance (negative)
        }
    }

    // Payments made to the card since the last statement
    val paymentTxns = allTransactions.filter {
        // A payment is an uncategorized transfer into this card dated after the statement end and
        // no later than today. These transfers are the ones the unbilled filter leaves out.
        it.transaction.toAccountId == accountId && it.transaction.date > billedEndDate && it.transaction.date <= todayStr &&
                it.transaction.categoryId == null
    }
    val paidAmount = paymentTxns.sumOf { it.transaction.amount }
    // Takes the greatest date string, which is the latest date only under the yyyy-MM-dd ordering
    // noted above.
    val latestPaidDate = paymentTxns.maxByOrNull { it.transaction.date }?.transaction?.date

    // Unbilled covers anything touching this card after the statement end through today. The last
    // clause removes only uncategorized transfers into the card, so payments appear in neither the
    // billed nor the unbilled list.
    val allUnbilledTxns = allTransactions.filter {
        (it.transaction.accountId == accountId || it.transaction.toAccountId == accountId) && 
        it.transaction.date > billedEndDate && it.transaction.date <= todayStr &&
                (it.transaction.toAccountId == null || it.transaction.toAccountId  != accountId || it.transaction.categoryId != null)
    }
    // Unlike the billed total, this sum is not negated. Spending of 500 with no credits gives
    // -500, shown in red.
    val unbilledAmount = allUnbilledTxns.sumOf { 
        if (it.transaction.toAccountId == accountId || it.categoryType == "income") {
             it.transaction.amount
        } else if (it.transaction.accountId == accountId) {
             -it.transaction.amount
        } else {
             0.0
        }
    } // Unbilled also negative for debt, positive for payments

    val currentYYYYMM = today.format(DateTimeFormatter.ofPattern("yyyy-MM"))
    // The paid mark is keyed by account id and the current calendar month, such as "5_2024-03" for
    // account 5 in March 2024, not by the statement period. A new month therefore shows the card
    // unpaid again.
    val isPaid = viewModel.dismissedCcAlertIds.contains("${account.id}_$currentYYYYMM")

    // The due value is added as a number of days after the statement end, not used as a day of the
    // month. An end of 15 Mar with 20 gives 4 Apr, and once marked paid it moves a month on to 5
    // May.
    var nextDueDate = periodToEnd.plusDays(reminderDay.toLong())
    if (isPaid) {
        nextDueDate = periodToEnd.plusMonths(1).plusDays(reminderDay.toLong())
    }

    // A card without a credit limit is treated as limit 0, so available credit equals the balance
    // alone.
    val limit = account.creditLimit ?: 0.0
    // A negative balance is used credit and a positive one adds to the limit. A limit of 50000
    // with a balance of -12000 leaves 38000.
    val availableCredit = limit + startingBalance

    // The range shows day and month only, for example "16 Feb - 15 Mar", with no year.
    val formattedBilledRange = "${periodFromStart_Calc.format(DateTimeFormatter.ofPattern("dd MMM"))} - ${periodToEnd.format(DateTimeFormatter.ofPattern("dd MMM"))}"

    val billedList = allBilledTxns
    val unbilledList = allUnbilledTxns

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    ) {
        // Tapping the card body opens billed and unbilled together. The separately listed payments
        // are not part of either list.
        Column(modifier = Modifier
            .padding(16.dp)
            .clickable { onShowBilled(billedList + unbilledList, "${account.name} $transactionsTitle") }
        ) {
            // Header
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(account.name, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text(formattedBilledRange, style = MaterialTheme.typography.labelSmall, color = Color.Gray)
            }
            
            Spacer(modifier = Modifier.height(12.dp))
            
            // Total Due & Next Due
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Column {
                    Text(stringResource(R.string.label_total_due), style = MaterialTheme.typography.labelSmall)
                    // The total due is the running balance up to today, not the billed amount, and
                    // it turns red whenever the card owes money.
                    Text(viewModel.formatAmount(startingBalance), style = MaterialTheme.typography.titleMedium, color = if (startingBalance < 0) Color.Red else Color.Unspecified)
                }
                Column(horizontalAlignment = Alignment.End) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        Text(stringResource(R.string.label_next_due), style = MaterialTheme.typography.labelSmall)
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            if (isPaid) Icons.Default.CheckCircle else Icons.Outlined.CheckCircle,
                            contentDescription = stringResource(R.string.label_mark_as_paid),
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    // Toggling reads isPaid from this composition. A paid card
                                    // clears the mark through toggleCcPaid, and an unpaid one
                                    // records it through dismissCcAlert.
                                    if (isPaid) {
                                        viewModel.toggleCcPaid(account.id, false)
                                    } else {
                                        viewModel.dismissCcAlert(account.id)
                                    }
                                },
                            tint = if (isPaid) Color(0xFF4CAF50) else MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    Text(nextDueDate.toString(), style = MaterialTheme.typography.titleMedium)
                }
            }

            // Shown only when payments since the statement end add up to more than zero. In that
            // case latestPaidDate is non-null, so the empty fallback is only there to satisfy the
            // type.
            if (paidAmount > 0) {
                Spacer(modifier = Modifier.height(8.dp))
                val paidMessage = stringResource(R.string.label_last_paid_colon, viewModel.formatAmount(paidAmount)) + " (" + (latestPaidDate ?: "") + ")"
                Text(
                    text = paidMessage,
                    style = MaterialTheme.typography.labelSmall,
                    color = Color(0xFF4CAF50)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            Divider(color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.2f))
            Spacer(modifier = Modifier.height(12.dp))

            // Billed & Unbilled
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                // Each total opens only its own list, with the matching translated title.
                Column(modifier = Modifier.clickable { onShowBilled(billedList, billedTitle) }) {
                    Text(stringResource(R.string.label_billed), style = MaterialTheme.typography.labelSmall)
                    Text(viewModel.formatAmount(billedAmount), style = MaterialTheme.typography.bodyLarge, color = if (billedAmount < 0) Color.Red else Color.Unspecified)
                }
                Column(horizontalAlignment = Alignment.End, modifier = Modifier.clickable { onShowUnbilled(unbilledList, unbilledTitle) }) {
                    Text(stringResource(R.string.label_unbilled), style = MaterialTheme.typography.labelSmall)
                    Text(viewModel.formatAmount(unbilledAmount), style = MaterialTheme.typography.bodyLarge, color = if (unbilledAmount < 0) Color.Red else Color.Unspecified)
                }
            }
            
            Spacer(modifier = Modifier.height(12.dp))

            // Credit Limit
            Text(stringResource(R.string.label_credit_limit), style = MaterialTheme.typography.labelSmall)
            // The bar shows the share of the limit still available, clamped to 0..1, and stays
            // empty when the limit is 0. It turns red below 20 percent: with limit 50000 and 8000
            // available, progress is 0.16 and the bar is red.
            val progress = if (limit > 0) (availableCredit / limit).toFloat().coerceIn(0f, 1f) else 0f
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                color = if (availableCredit < limit * 0.2) Color.Red else MaterialTheme.colorScheme.primary
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Text(stringResource(R.string.label_available_colon, viewModel.formatAmount(availableCredit)), style = MaterialTheme.typography.bodySmall)
                Text(stringResource(R.string.label_total_colon, viewModel.formatAmount(limit)), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Sums expense-type transactions linked to one card by category for the last billed period, the
 * unbilled days, or both, and lists each category with its share. Tapping a category row opens its
 * transactions through onCategoryClick.
 */
@Composable
fun CCExpenseAnalysis(
    account: Account, 
    viewModel: ExpenseViewModel,
    allTransactions: List<TransactionWithDetails>,
    onCategoryClick: (List<TransactionWithDetails>, String) -> Unit
) {
    val lastBilledLabel = stringResource(R.string.label_last_billed)
    val unbilledLabel = stringResource(R.string.label_unbilled)
    val bothLabel = stringResource(R.string.label_both)
    val expenseLabel = stringResource(R.string.label_expense)
    val uncategorizedLabel = stringResource(R.string.label_uncategorized)

    // The filter stores the translated label itself and is matched against the same three labels.
    // Keying remember on account.id resets it to the last billed period whenever the pager moves
    // to another card.
    var selectedFilter by remember(account.id) { mutableStateOf(lastBilledLabel) }
    var filterExpanded by remember { mutableStateOf(false) }

    val today = LocalDate.now()
    val endDay = account.billingCycleEnd?.toIntOrNull() ?: 31
    val startDay = account.billingCycleStart?.toIntOrNull() ?: 1
    // The period is worked out separately from CCSummaryCard, and the step back a month does not
    // re-raise the clamped day. With endDay 30 and today 10 Feb, this gives 28 Jan while the
    // summary card uses 30 Jan.
    var billedEndDate = try {
        LocalDate.of(today.year, today.monthValue, endDay.coerceAtMost(today.lengthOfMonth()))
    } catch (_: Exception) { today.with(TemporalAdjusters.lastDayOfMonth()) }
    if (billedEndDate.isAfter(today)) {
        billedEndDate = billedEndDate.minusMonths(1)
    }
    // Uses the same start rule as the summary card: startDay in the end's month, or one month
    // earlier when it is not before the end.
    val billedStartDate = try {
        val tempStart = billedEndDate.withDayOfMonth(startDay.coerceAtMost(billedEndDate.lengthOfMonth()))
        if (tempStart.isAfter(billedEndDate) || tempStart.isEqual(billedEndDate)) tempStart.minusMonths(1) else tempStart
    } catch (_: Exception) { billedEndDate.minusMonths(1) }

    // today is not a remember key, so the unbilled and both windows keep the captured date until
    // one of the listed keys changes.
    val filteredExpenses = remember(selectedFilter, account.id, allTransactions, billedStartDate, billedEndDate) {
        val startStr = billedStartDate.format(DateTimeFormatter.ISO_DATE)
        val endStr = billedEndDate.format(DateTimeFormatter.ISO_DATE)
        val todayStr = today.format(DateTimeFormatter.ISO_DATE)
        allTransactions.filter { 
            val linkedToAccount = it.transaction.accountId == account.id || it.transaction.toAccountId == account.id
            val txDate = it.transaction.date
            // Only categoryType "expense" counts, and a transaction qualifies when the card is
            // either its source or its destination. Last billed is inclusive at both ends,
            // unbilled runs from after the end through today, and both runs from the start through
            // today.
            linkedToAccount && it.categoryType == "expense" && when (selectedFilter) {
                lastBilledLabel -> txDate >= startStr && txDate <= endStr
                unbilledLabel -> txDate > endStr && txDate <= todayStr
                bothLabel -> txDate >= startStr && txDate <= todayStr
                else -> false
            }
        }
    }

    // Transactions without a category name are grouped under the translated uncategorized label.
    // Groups are sorted by total, largest first, and that order sets the row order and each row's
    // colour index.
    val categoryTotals = filteredExpenses
        .groupBy { it.categoryName ?: uncategorizedLabel }
        .mapValues { entry -> entry.value.sumOf { it.transaction.amount } }
        .toList()
        .sortedByDescending { it.second }

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.title_expense_analysis), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Box {
                TextButton(onClick = { filterExpanded = true }) {
                    Text(selectedFilter)
                    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                }
                DropdownMenu(expanded = filterExpanded, onDismissRequest = { filterExpanded = false }) {
                    listOf(lastBilledLabel, unbilledLabel, bothLabel).forEach { filter ->
                        DropdownMenuItem(
                            text = { Text(filter) },
                            onClick = {
                                selectedFilter = filter
                                filterExpanded = false
                            }
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        if (categoryTotals.isNotEmpty()) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The pie chart receives the same sorted name and total pairs as the rows below
                // it.
                PieChart(categoryTotals, emptyList())
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The sixteen swatches are reused by index modulo 16, so the seventeenth category gets
            // the first colour again.
            val colors = listOf(
                Color(0xFFF44336), Color(0xFFE91E63), Color(0xFF9C27B0), 
                Color(0xFF673AB7), Color(0xFF3F51B5), Color(0xFF2196F3), 
                Color(0xFF03A9F4), Color(0xFF00BCD4), Color(0xFF009688), 
                Color(0xFF4CAF50), Color(0xFF8BC34A), Color(0xFFCDDC39),
                Color(0xFFFFEB3B), Color(0xFFFFC107), Color(0xFFFF9800), Color(0xFFFF5722)
            )
            // Each percentage is truncated by toInt, so the figures can sum to less than 100:
            // three equal categories show 33 percent each. A zero total shows 0 for every row.
            val total = categoryTotals.sumOf { it.second }
            categoryTotals.forEachIndexed { index, (name, amount) ->
                val percentage = if (total > 0) (amount / total * 100).toInt() else 0
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { 
                            // The row's transactions are found again with the same grouping key,
                            // so they match the total shown. The title appends the active filter
                            // label.
                            val expandedTitle = "$name $expenseLabel ($selectedFilter)"
                            val filtered = filteredExpenses.filter { (it.categoryName ?: uncategorizedLabel) == name }
                            onCategoryClick(filtered, expandedTitle)
                        }
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier
                            .size(10.dp)
                            .background(colors[index % colors.size], shape = MaterialTheme.shapes.extraSmall)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Column {
                            Text(name, style = MaterialTheme.typography.bodyLarge)
                            Text("$percentage%", style = MaterialTheme.typography.labelSmall, color = Color.Gray)
                        }
                    }
                    Text(viewModel.formatAmount(amount), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
                }
                Divider(modifier = Modifier.alpha(0.5f))
            }
        } else {
            // The message embeds the active filter label, so it names the period that has no
            // expenses.
            Text(
                text = stringResource(R.string.msg_no_expenses_recorded, selectedFilter),
                modifier = Modifier.padding(vertical = 16.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Gray
            )
        }
    }
}
