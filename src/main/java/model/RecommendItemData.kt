package model

import android.view.View

/**
 * One row of a recommendation card: picture, title, subtitle and what a click does.
 */
data class RecommendItemData(
    val imageUri: String?,
    val mainTitle: String,
    val subTitle: String,
    val onClickListener: View.OnClickListener
)
