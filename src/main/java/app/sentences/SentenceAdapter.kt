/*
 * Shows a list of UploadState sentences in a RecyclerView, with each row half the screen tall and
 * chosen ranges of each title drawn in color. onCreateViewHolder inflates a row, and
 * onBindViewHolder passes it to bindSentence. bindSentence reads the shared sentences list and
 * sends the title through highlightPunctuation when the sentence has items.
 */
package app.sentences

import com.wantalk.dralatec.R

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.UploadState
import app.util.DebugLog
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import voicerecord2.RecordPresenter

class SentenceAdapter():RecyclerView.Adapter<SentenceViewHolder>() {
    var presenter: RecordPresenter? = null
    var sentences: List<UploadState>? = null

    /**
     * Reads items as start/end pairs. An odd count returns the text uncolored, and an empty list
     * returns it with no spans. Each offset is moved right by the full-width commas and periods
     * found before items[j]: marks at or before the start move both ends, and later marks move
     * only the end. Example: "ab，cd。" with [3,4] counts the comma at index 2, giving start 4 and
     * end 5. That end is the index just before a final period, so it becomes 6.
     */
    fun highlightPunctuation(text:String, items:List<Int>): SpannableString {
        val count = items.size
        if (count%2 == 0){
            val spanString = SpannableString(text)
            var i = 0
            var j = 1
            while (i < count){
                var preIndex = 0
                var sufIndex = 0
                for(index in 0 until items[j]){
                    val punc = text[index]
                    if (punc == '，' || punc == '。'){
                        if (index > items[i]){
                            sufIndex++
                        }else{
                            preIndex++
                            sufIndex++
                        }
                    }
                }
                DebugLog.logInfo("dalrelia", "标点符号：" + preIndex + " 后:" + sufIndex)
                val color = Color.parseColor("#FA3131")
                val span = ForegroundColorSpan(color)
                val start = items[i] + preIndex
                var end = items[j] + sufIndex
                // A range that ends just before a closing full-width period is widened to cover
                // that period.
                if (end == text.length - 1 && text[text.length - 1].equals('。')){
                    end += 1
                }
                spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                i += 2
                j += 2
            }
            return spanString
        }else{
            return SpannableString(text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SentenceViewHolder {
        val context = parent.getContext()
        val factory = LayoutInflater.from(context)
        val view = factory.inflate(R.layout.sentence_item, parent, false)

        return SentenceViewHolder(view)
    }
    fun bindSentence(holder: SentenceViewHolder, pos:Int) {
        val sentenceList = sentences ?: return
        // Each row is set to half the display height, which replaces the layout params from
        // inflation.
        val h = ScreenInfo.getDisplayHeight(holder.itemView.context) / 2
        holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
        val sentence = sentenceList.get(pos)
        @Suppress("UNCHECKED_CAST")
        val items = sentence.items as List<Int>?
        if (items == null){
            holder.title.text = sentence.title
        }else{
            holder.title.text = highlightPunctuation(sentence.title, items)
        }
        // INVISIBLE rather than GONE, so the message area keeps its space and the row layout
        // doesn't shift.
        holder.msgLayout.visibility = if (sentence.ready) View.VISIBLE else View.INVISIBLE
    }
    override fun getItemCount(): Int {
        sentences?: return 0
        return sentences!!.size
    }
    override fun onBindViewHolder(holder: SentenceViewHolder, position: Int) {
        bindSentence(holder, position)
    }
}
