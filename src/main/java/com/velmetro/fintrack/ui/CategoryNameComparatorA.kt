/*
 * Sorts Category objects by comparing their name fields with compareValues.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Category

 class CategoryNameComparatorA<T> : Comparator<Category> {
        override fun compare(a: Category, b: Category) = compareValues(a.name, b.name)
   }
