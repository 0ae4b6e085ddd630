/*
 * Builds the CSJ dislike dialog entirely in code. onCreate lays out a white vertical list: a title
 * row, then one tappable row for each filter word in the DislikeInfo passed in. A tap marks that
 * word selected, hands it to the Listener registered through setDislikeListener, and dismisses the
 * dialog. The listener is read only when a row is tapped, so it can be set at any time before the
 * tap.
 */
package ad.render

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * The app's own "not interested" dialog for a CSJ template ad: one row per filter word the ad
 * offers; tapping a row reports it and closes the dialog.
 */
class DislikeDialog(context: Context, private val dislikeInfo: DislikeInfo?) :
    TTDislikeDialogAbstract(context) {

    /**
     * Receives the one word the user tapped. It is called before the dialog is dismissed.
     */
    interface Listener {
        fun onDislikeSelected(filterWord: FilterWord?)
    }

    private var listener: Listener? = null

    fun setDislikeListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All sizes are in dp. With a density of 3.0, padding is 48 px, and each row's vertical
        // padding is half of that, 24 px.
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        root.addView(TextView(context).apply {
            text = "不感兴趣的原因"
            setTextColor(Color.parseColor("#333333"))
            textSize = 16f
            setPadding(0, padding / 2, 0, padding / 2)
        })
        // A null DislikeInfo or a null word list leaves only the title row. The title row has no
        // click handler, so no selection can be reported.
        dislikeInfo?.filterWords.orEmpty().forEach { word ->
            root.addView(TextView(context).apply {
                text = word.name
                setTextColor(Color.parseColor("#666666"))
                textSize = 14f
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, padding / 2, 0, padding / 2)
                setOnClickListener {
                    // The word is flagged as selected before the listener runs, so the listener
                    // already sees it marked.
                    word.setIsSelected(true)
                    listener?.onDislikeSelected(word)
                    dismiss()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(root)
    }
}
