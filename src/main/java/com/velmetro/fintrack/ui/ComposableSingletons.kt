/*
 * Holds a fixed set of composable lambdas (icons, texts and spacers) that screen code can pass as
 * slot content without building a new lambda on each composition. Each entry is a private value
 * created once, when its holder object is first used, and an internal getter hands back that same
 * instance every time. Most text entries look up string resources while composing, so they follow
 * the current configuration. The receiver type of each lambda decides which slot it fits.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.ViewColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.R

// ComposableSingletons — shared composable lambda instances used by PerformanceScreen

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletons {
    /**
     * The nested object is initialised lazily on first access, so none of these lambdas exist
     * until a caller reads one of the getters.
     */
    internal object PerformanceScreenKt {
        private val lambdaIconViewColumnInternal: @Composable (() -> Unit) = { Icon(Icons.Default.ViewColumn, stringResource(R.string.label_column_grouping)) }
        /**
         * Returning the stored instance, not a fresh lambda, keeps the reference identical across
         * recompositions, so Compose sees an equal parameter where the slot compares it.
         */
        internal val lambdaIconViewColumn: @Composable (() -> Unit) get() = lambdaIconViewColumnInternal
        private val lambdaIconArrowDropDownInternal: @Composable (() -> Unit) = { Icon(Icons.Default.ArrowDropDown, "") }
        internal val lambdaIconArrowDropDown: @Composable (() -> Unit) get() = lambdaIconArrowDropDownInternal
        /**
         * Unlike its neighbours, this label is a literal rather than a string resource, so it does
         * not change with the app's locale.
         */
        private val lambdaTextNoInternal: @Composable (() -> Unit) = { Text("No.") }
        internal val lambdaTextNo: @Composable (() -> Unit) get() = lambdaTextNoInternal
        /**
         * The LazyItemScope receiver lets this be passed directly as item content in a lazy list,
         * adding 24 dp of vertical space there.
         */
        private val lambdaSpacer24dpInternal: @Composable (LazyItemScope.() -> Unit) = { Spacer(Modifier.height(24.dp)) }
        internal val lambdaSpacer24dp: @Composable (LazyItemScope.() -> Unit) get() = lambdaSpacer24dpInternal
        /**
         * The content description is read through stringResource at composition time, so
         * accessibility services get the localized text.
         */
        private val lambdaIconDateRangeInternal: @Composable (() -> Unit) = { Icon(Icons.Default.DateRange, stringResource(R.string.label_select_period)) }
        internal val lambdaIconDateRange: @Composable (() -> Unit) get() = lambdaIconDateRangeInternal
        private val lambdaIconArrowBackInternal: @Composable (() -> Unit) = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.btn_back)) }
        internal val lambdaIconArrowBack: @Composable (() -> Unit) get() = lambdaIconArrowBackInternal
        private val lambdaTitlePerformanceDashboardInternal: @Composable (() -> Unit) = { Text(stringResource(R.string.title_performance_dashboard)) }
        internal val lambdaTitlePerformanceDashboard: @Composable (() -> Unit) get() = lambdaTitlePerformanceDashboardInternal
        private val lambdaSpacer80dpInternal: @Composable (LazyItemScope.() -> Unit) = { Spacer(Modifier.height(80.dp)) }
        internal val lambdaSpacer80dp: @Composable (LazyItemScope.() -> Unit) get() = lambdaSpacer80dpInternal
        private val lambdaLabelCustomInternal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_custom)) }
        internal val lambdaLabelCustom: @Composable (() -> Unit) get() = lambdaLabelCustomInternal
        /**
         * Same content as lambdaSpacer24dp but a separate instance, so the two references are not
         * identical even though they draw the same spacer.
         */
        private val lambdaSpacer24dp2Internal: @Composable (LazyItemScope.() -> Unit) = { Spacer(Modifier.height(24.dp)) }
        internal val lambdaSpacer24dp2: @Composable (LazyItemScope.() -> Unit) get() = lambdaSpacer24dp2Internal
        private val lambdaLabelAllCategoriesInternal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_all_categories)) }
        internal val lambdaLabelAllCategories: @Composable (() -> Unit) get() = lambdaLabelAllCategoriesInternal
        /**
         * The RowScope receiver matches the content slot of Material 3 buttons, which lay their
         * content out in a row.
         */
        private val lambdaBtnApplyInternal: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.btn_apply)) }
        internal val lambdaBtnApply: @Composable (RowScope.() -> Unit) get() = lambdaBtnApplyInternal
        /**
         * Separate instance from lambdaSpacer80dp with identical content, an 80 dp gap for the end
         * of a lazy list.
         */
        private val lambdaSpacer80dp2Internal: @Composable (LazyItemScope.() -> Unit) = { Spacer(Modifier.height(80.dp)) }
        internal val lambdaSpacer80dp2: @Composable (LazyItemScope.() -> Unit) get() = lambdaSpacer80dp2Internal
        private val lambdaBtnCancelInternal: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.btn_cancel)) }
        internal val lambdaBtnCancel: @Composable (RowScope.() -> Unit) get() = lambdaBtnCancelInternal
        private val lambdaLabelChartsInternal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_charts)) }
        internal val lambdaLabelCharts: @Composable (() -> Unit) get() = lambdaLabelChartsInternal
        private val lambdaLabelAllBudgetsInternal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_all_budgets)) }
        internal val lambdaLabelAllBudgets: @Composable (() -> Unit) get() = lambdaLabelAllBudgetsInternal
        /**
         * Like the other labels, the string is resolved on every composition of the slot, not once
         * when the lambda is created.
         */
        private val lambdaLabelNumbersInternal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_numbers)) }
        internal val lambdaLabelNumbers: @Composable (() -> Unit) get() = lambdaLabelNumbersInternal
    }
}
