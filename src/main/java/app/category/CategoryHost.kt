/*
 * Bundles a Context, a Lifecycle and a category list together.
 */
package app.category

import android.content.Context
import androidx.lifecycle.Lifecycle

class CategoryHost(
    val context: Context,
    val lifecycle: Lifecycle,
    val categories: List<Category>
)
