/*
 * Holds the topic suggestions for the home screen. A built-in list is published at once, and
 * loadTopics may replace it with the server's list when the request succeeds.
 */
package app.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import com.zalnevan.elvolia.home.module.main.objects.ElvoLiaTopicSuggestEntity
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaTopicResult

class ElvoLiaHomeMainViewModel : ViewModel() {
    val topicSuggests:List<ElvoLiaTopicSuggestEntity> = listOf(
        ElvoLiaTopicSuggestEntity().apply { topic = "2025年度工作总结" },
        ElvoLiaTopicSuggestEntity().apply { topic = "2025年度述职报告" },
        ElvoLiaTopicSuggestEntity().apply { topic = "优秀员工述职报告" },
        ElvoLiaTopicSuggestEntity().apply { topic = "学生会述职报告" },
        ElvoLiaTopicSuggestEntity().apply { topic = "自媒体运营年度总结" },
        ElvoLiaTopicSuggestEntity().apply { topic = "2025Ai发展报告" },
        ElvoLiaTopicSuggestEntity().apply { topic = "2025机器人发展报告" },
    )

    /**
     * Seeding with topicSuggests gives observers topics before any network call and when that call
     * fails.
     */
    private val mutableTopicsLiveData =
        MutableLiveData<List<ElvoLiaTopicSuggestEntity>>(topicSuggests)

    fun getTopicsLiveData(): LiveData<List<ElvoLiaTopicSuggestEntity>> {
        return mutableTopicsLiveData
    }

    fun loadTopics() {
        ElvoLiaApi.getTopics(object : ApiCallback<ElvoLiaTopicResult> {
            override fun onSuccess(data: ElvoLiaTopicResult) {
                if (!data.topics.isNullOrEmpty()) {
                    // LiveData.setValue is allowed only on the main thread, so onSuccess must be
                    // delivered there. A null or empty server list leaves the current topics
                    // unchanged.
                    mutableTopicsLiveData.value = data.topics
                }
            }

            // Errors change nothing; the current topics stay.
            override fun onFailure(code: Int, message: String?) {
            }
        })
    }
}
