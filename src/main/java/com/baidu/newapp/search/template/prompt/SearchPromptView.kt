/*
 * A ConstraintLayout card for a prompt search result that inflates its own layout and exposes
 * setters that bind cover, title, brief, author avatar and name, score and a member logo. Every
 * constructor ends in the three-argument one, which inflates the layout before any child lookup
 * runs. Text setters pass theme colour resources to TextBinder. setUIResource reads back the text
 * already shown, so calling it after binding restyles the card without losing content.
 */
package com.baidu.newapp.search.template.prompt

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.facebook.drawee.view.SimpleDraweeView
import da.DraweeBinder
import re.ImageLoader
import text.TextBinder
import vr.ThemeResourceHelper

class SearchPromptView : ConstraintLayout {

    /**
     * Each lazy lookup runs once on first use and its result is cached, so a lookup made before
     * inflation would keep a null; here the first access comes after the inflate call.
     */
    private val promptCover by lazy {
        super.findViewById<SimpleDraweeView>(R.id.search_prompt_cover)
    }

    private val promptTitle by lazy {
        super.findViewById<TextView>(R.id.search_prompt_title)
    }

    private val promptBrief by lazy {
        super.findViewById<TextView>(R.id.search_prompt_brief)
    }

    private val promptAuthorAvatar by lazy {
        super.findViewById<SimpleDraweeView>(R.id.search_prompt_avatar)
    }

    private val promptAuthorName by lazy {
        super.findViewById<TextView>(R.id.search_prompt_name)
    }

    private val promptScore by lazy {
        super.findViewById<TextView>(R.id.search_prompt_score)
    }

    private val promptScoreIcon by lazy {
        super.findViewById<ImageView>(R.id.search_prompt_score_icon)
    }

    private val promptBarrier by lazy {
        super.findViewById<Barrier>(R.id.search_prompt_barrier)
    }

    private val searchModelMemberLogo by lazy {
        super.findViewById<ImageView>(R.id.search_prompt_model_member_logo)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with this view as root attaches the layout's children directly to this
     * ConstraintLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_prompt_item, this)
        // Sets the barrier's references at runtime to the cover alone, replacing any ids given in
        // the layout.
        promptBarrier.referencedIds = intArrayOf(promptCover.id)
        // Applies the same margin as left and right padding, with none at top or bottom;
        // getDimension returns a float, so toInt truncates, e.g. 16.5 becomes 16.
        setPadding(context.resources.getDimension(R.dimen.feed_baseline_margin).toInt(), 0, context.resources.getDimension(R.dimen.feed_baseline_margin).toInt(), 0)
    }

    fun setAuthorAvatar(avatar: String) {
        ImageLoader.loadImage(promptAuthorAvatar, avatar)
    }

    fun setAuthorName(name: String) {
        TextBinder.setThemedText(promptAuthorName, name, R.color.feed_theme_background, R.color.feed_theme_text_1)
    }

    fun setBrief(brief: String) {
        TextBinder.setThemedText(promptBrief, brief, R.color.feed_theme_background, R.color.feed_theme_text_1)
    }

    fun setCover(cover: String) {
        ImageLoader.loadImage(promptCover, cover)
    }

    /**
     * GONE rather than INVISIBLE, so the logo takes no space when hidden.
     */
    fun setModelMemberLogo(visible: Boolean) {
        if (visible) {
            searchModelMemberLogo.visibility = View.VISIBLE
        } else {
            searchModelMemberLogo.visibility = View.GONE
        }
    }

    /**
     * The parameter is a non-null String, so in practice only an empty score hides the value.
     * Score and icon always share visibility, e.g. "" hides both and "9.2" shows both.
     */
    fun setScore(score: String) {
        if (score.isNullOrEmpty()) {
            promptScore.visibility = View.GONE
            promptScoreIcon.visibility = View.GONE
        } else {
            promptScore.text = score
            promptScore.visibility = View.VISIBLE
            promptScoreIcon.visibility = View.VISIBLE
        }
    }

    fun setTitle(title: String) {
        TextBinder.setThemedText(promptTitle, title, R.color.feed_theme_background, R.color.feed_theme_text_0)
    }

    // Re-applies theme colours, drawables and corner sizes to the already bound content.
    fun setUIResource() {
        ThemeResourceHelper.setTextColorRes(promptScore, R.color.feed_theme_text_1)
        promptScoreIcon.setImageDrawable(ResourcesCompat.getDrawable(this.resources, R.drawable.feed_icon_total_score_day_v4, null))
        // Reuses the current text, so after setTitle this restyles the bound title; before any
        // binding it restyles whatever text the layout holds.
        TextBinder.setThemedText(promptTitle, promptTitle.text.toString(), R.color.feed_theme_background, R.color.feed_theme_text_0)
        TextBinder.setThemedText(promptAuthorName, promptAuthorName.text.toString(), R.color.feed_theme_background, R.color.feed_theme_text_1)
        TextBinder.setThemedText(promptBrief, promptBrief.text.toString(), R.color.feed_theme_background, R.color.feed_theme_text_1)
        ThemeResourceHelper.setBackgroundColorRes(promptCover, R.color.feed_theme_background_public)
        ThemeResourceHelper.setBackgroundColorRes(promptAuthorAvatar, R.color.feed_theme_background_public)
        // Corner radii come from theme dimensions looked up through this view.
        DraweeBinder.setCornerRadius(promptCover, ThemeResourceHelper.getDimension(this, R.dimen.search_prompt_cover_radius))
        DraweeBinder.setCornerRadius(promptAuthorAvatar, ThemeResourceHelper.getDimension(this, R.dimen.search_prompt_avatar_radius))
        searchModelMemberLogo.setImageDrawable(ResourcesCompat.getDrawable(this.resources, R.drawable.feed_icon_member_day_v4, null))
    }
}
