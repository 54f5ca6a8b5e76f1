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
     * Each lambda is created once, on first use of this object, and that same instance is reused
     * on every recomposition. Capture nothing in these bodies, because any captured value would
     * stay fixed at its first use.
     */
    internal object PerformanceScreenKt {
        /**
         * The getter returns the stored lambda rather than building a new one on each read. The
         * string resource is looked up when the lambda runs during composition, not when this
         * object is built.
         */
        private val lambda200973846Internal: @Composable (() -> Unit) = { Icon(Icons.Default.ViewColumn, stringResource(R.string.label_column_grouping)) }
        internal val lambda200973846: @Composable (() -> Unit) get() = lambda200973846Internal
        private val lambda479854147Internal: @Composable (() -> Unit) = { Icon(Icons.Default.ArrowDropDown, "") }
        internal val lambda479854147: @Composable (() -> Unit) get() = lambda479854147Internal
        private val lambda1867886662Internal: @Composable (() -> Unit) = { Text("No.") }
        internal val lambda1867886662: @Composable (() -> Unit) get() = lambda1867886662Internal
        /**
         * The LazyItemScope receiver lets this serve as item content in a lazy list. The same
         * 24.dp body appears again further down as a separate instance, so changing one leaves the
         * other as it is.
         */
        private val lambda1306310415Internal: @Composable (LazyItemScope.() -> Unit) = { Spacer(Modifier.height(24.dp)) }
        internal val lambda1306310415: @Composable (LazyItemScope.() -> Unit) get() = lambda1306310415Internal
        private val lambda41447900Internal: @Composable (() -> Unit) = { Icon(Icons.Default.DateRange, stringResource(R.string.label_select_period)) }
        internal val lambda41447900: @Composable (() -> Unit) get() = lambda41447900Internal
        private val lambdaNeg1625432209Internal: @Composable (() -> Unit) = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.btn_back)) }
        internal val lambdaNeg1625432209: @Composable (() -> Unit) get() = lambdaNeg1625432209Internal
        private val lambda80758479Internal: @Composable (() -> Unit) = { Text(stringResource(R.string.title_performance_dashboard)) }
        internal val lambda80758479: @Composable (() -> Unit) get() = lambda80758479Internal
        /**
         * The 80.dp gap is repeated in a second, separate instance below.
         */
        private val lambdaNeg417403639Internal: @Composable (LazyItemScope.() -> Unit) = { Spacer(Modifier.height(80.dp)) }
        internal val lambdaNeg417403639: @Composable (LazyItemScope.() -> Unit) get() = lambdaNeg417403639Internal
        private val lambda926228517Internal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_custom)) }
        internal val lambda926228517: @Composable (() -> Unit) get() = lambda926228517Internal
        private val lambdaNeg2097582259Internal: @Composable (LazyItemScope.() -> Unit) = { Spacer(Modifier.height(24.dp)) }
        internal val lambdaNeg2097582259: @Composable (LazyItemScope.() -> Unit) get() = lambdaNeg2097582259Internal
        private val lambda485539023Internal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_all_categories)) }
        internal val lambda485539023: @Composable (() -> Unit) get() = lambda485539023Internal
        /**
         * The RowScope receiver fits row-shaped content slots, such as a button's content.
         */
        private val lambda1530927943Internal: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.btn_apply)) }
        internal val lambdaNeg1530927943: @Composable (RowScope.() -> Unit) get() = lambda1530927943Internal
        private val lambdaNeg1206507637Internal: @Composable (LazyItemScope.() -> Unit) = { Spacer(Modifier.height(80.dp)) }
        internal val lambdaNeg1206507637: @Composable (LazyItemScope.() -> Unit) get() = lambdaNeg1206507637Internal
        private val lambdaNeg285417270Internal: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.btn_cancel)) }
        internal val lambdaNeg285417270: @Composable (RowScope.() -> Unit) get() = lambdaNeg285417270Internal
        private val lambda1527564491Internal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_charts)) }
        internal val lambda1527564491: @Composable (() -> Unit) get() = lambda1527564491Internal
        private val lambda1268106567Internal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_all_budgets)) }
        internal val lambda1268106567: @Composable (() -> Unit) get() = lambda1268106567Internal
        private val lambda1030949588Internal: @Composable (() -> Unit) = { Text(stringResource(R.string.label_numbers)) }
        internal val lambda1030949588: @Composable (() -> Unit) get() = lambda1030949588Internal
    }
}
