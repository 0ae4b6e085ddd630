/*
 * Feeds a RecyclerView with feedback entries, each showing comment text, its time, up to four
 * images and an optional reply, with an optional header view at the first position and an optional
 * footer view at the last. getItemCount and getItemViewType account for the two extra positions.
 * onCreateViewHolder wraps the supplied header or footer view, or inflates the item layout.
 * onBindViewHolder maps the adapter position back to a list index through getContent and
 * toDataIndex, and binds nothing for the header and footer.
 */
package feedback.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helper.AppUtils
import app.image.loadImage
import com.zalnevan.feedback.R
import com.zalnevan.feedback.objects.FeedbackContentEntity

class FeedbackContentAdapter(
    private val context: Context
) : RecyclerView.Adapter<FeedbackContentAdapter.FeedbackContentViewHolder>() {

    /**
     * Kept as the same list object passed to setContents; null counts as an empty list in
     * getItemCount and getContent.
     */
    private var contents: MutableList<FeedbackContentEntity>? = null

    /**
     * This View instance itself becomes the itemView of the header holder, so it is never inflated
     * here.
     */
    private var headerView: View? = null

    private var footerView: View? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setContents(contents: MutableList<FeedbackContentEntity>?) {
        this.contents = contents
        notifyDataSetChanged()
    }

    /**
     * Returns null for the header, the footer and any position outside the list. With a header and
     * 3 entries, positions 1 to 3 map to indexes 0 to 2, and the footer at position 4 maps to
     * index 3, which fails the range check.
     */
    fun getContent(position: Int): FeedbackContentEntity? {
        if (headerView != null && position == 0) {
            return null
        }
        val index = toDataIndex(position)
        if (index >= 0 && index < (contents?.size ?: 0)) {
            return contents?.get(index)
        }
        return null
    }

    // 列表位置转换为数据下标
    private fun toDataIndex(position: Int): Int {
        // Zero and negative positions map to index 0; with a header, getContent has already
        // returned null for position 0.
        if(position <= 0) return 0
        return if (headerView != null) {
            position - 1
        } else {
            position
        }
    }

    fun setHeaderView(headerView: View?) {
        this.headerView = headerView
        notifyItemInserted(0)
    }

    fun setFooterView(footerView: View?) {
        this.footerView = footerView
        // itemCount already includes the new footer at this point, so itemCount - 1 is the
        // footer's own position.
        notifyItemInserted(itemCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackContentViewHolder {
        if (viewType == TYPE_HEADER) {
            // The non-null assertion holds because getItemViewType returns TYPE_HEADER only while
            // headerView is set; the footer case below works the same way.
            return FeedbackContentViewHolder(headerView!!)
        }
        if (viewType == TYPE_FOOTER) {
            return FeedbackContentViewHolder(footerView!!)
        }
        return FeedbackContentViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_content_list_item, parent, false))
    }

    override fun onBindViewHolder(viewHolder: FeedbackContentViewHolder, position: Int) {
        val content = getContent(position)
        // Header rows, footer rows and positions with no entry are left as they are.
        if (content == null) return
        viewHolder.commentContentView?.text = content.content
        viewHolder.commentTimeView?.text = content.formattedCreatedTime
        val commentImages = content.images
        // Every branch sets visibility explicitly, because holders are recycled and would
        // otherwise keep the previous entry's images or reply.
        if (!commentImages.isNullOrEmpty()) {
            viewHolder.imageContainer?.visibility = View.VISIBLE
            val size = viewHolder.imageViews.size
            // Walks the holder's image slots rather than the image list, so no more images are
            // shown than the layout has slots. A slot whose entry from AppUtils.getItem is null
            // becomes INVISIBLE, which keeps its place in the row.
            for (i in 0 until size) {
                val imageEntity = AppUtils.getItem(i, commentImages)
                if (imageEntity == null) {
                    viewHolder.imageViews[i].visibility = View.INVISIBLE
                    continue
                }

                viewHolder.imageViews[i].visibility = View.VISIBLE
                viewHolder.imageViews[i].loadImage(imageEntity.imageUrl, loadingRes = R.mipmap.feedback_picture_error)
            }
        } else {
            viewHolder.imageContainer?.visibility = View.GONE
        }
        val reply = content.replyContent
        if (reply != null) {
            viewHolder.replyContainer?.visibility = View.VISIBLE
            viewHolder.replyNameView?.text = reply.replier
            viewHolder.replyTimeView?.text = reply.formattedCreatedTime
            viewHolder.replyContentView?.text = reply.content
        } else {
            viewHolder.replyContainer?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        var size = contents?.size ?: 0
        // Header and footer each add one position; for example, 3 entries with both views give 5.
        if (headerView != null) size++
        if (footerView != null) size++
        return size
    }

    override fun getItemViewType(position: Int): Int {
        // The header test comes first, so with both views and an empty list, position 0 is the
        // header and position 1 is the footer.
        if (position == 0 && headerView != null) {
            return TYPE_HEADER
        } else if (position == (itemCount - 1) && footerView != null) {
            return TYPE_FOOTER
        } else {
            return TYPE_ITEM
        }
    }

    /**
     * Also wraps the header and footer views, which lack these ids, so every lookup is nullable
     * and binding goes through safe calls.
     */
    class FeedbackContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val commentContentView: TextView? = itemView.findViewById(R.id.feedback_list_item_comment_content)

        val imageContainer: View? = itemView.findViewById(R.id.feedback_list_item_image_container)
        val imageViews = mutableListOf<ImageView>()

        val commentTimeView: TextView? = itemView.findViewById(R.id.feedback_list_item_comment_time)

        val replyContainer: View? = itemView.findViewById(R.id.feedback_list_item_reply_container)
        val replyNameView: TextView? = itemView.findViewById(R.id.feedback_list_item_reply_name)
        val replyTimeView: TextView? = itemView.findViewById(R.id.feedback_list_item_reply_time)
        val replyContentView: TextView? = itemView.findViewById(R.id.feedback_list_item_reply_content)

        /**
         * Collects up to four image slots in a fixed order and skips any that are missing from the
         * layout, so slot i in onBindViewHolder pairs with image i.
         */
        init {
            itemView.findViewById<ImageView?>(R.id.feedback_list_item_image_view1)?.run {
                imageViews.add(this)
            }
            itemView.findViewById<ImageView?>(R.id.feedback_list_item_image_view2)?.run {
                imageViews.add(this)
            }
            itemView.findViewById<ImageView?>(R.id.feedback_list_item_image_view3)?.run {
                imageViews.add(this)
            }
            itemView.findViewById<ImageView?>(R.id.feedback_list_item_image_view4)?.run {
                imageViews.add(this)
            }
        }
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_FOOTER = 2
    }
}
