/*
 * A facade over the shared FeedbackSettings instance and the feedback page. The setters write into
 * FeedbackSettings, so they must run before show for the page to see them.
 */
package feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zalnevan.feedback.FeedbackSettings
import com.zalnevan.feedback.activity.FeedbackMainActivity

/**
 * Configures the feedback module (FeedbackSettings) and opens its main page.
 */
object AiPptFeedbackManager {

    /**
     * 1 complaint, 2 feedback ("意见反馈"), anything else the message board.
     */
    fun setFeedbackType(type: Int) {
        // The type is passed on unchanged, with no range check.
        FeedbackSettings.instance.setCount(type)
    }

    /**
     * The account the feedback is sent for (sent as "reg_id").
     */
    fun setAccountId(accountId: String?) {
        FeedbackSettings.instance.setUserId(accountId)
    }

    fun setThemeResId(themeResId: Int) {
        FeedbackSettings.instance.setTheme(themeResId)
    }

    fun show(context: Context?) {
        // A null context opens nothing.
        context ?: return
        val intent = Intent(context, FeedbackMainActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws an exception.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
