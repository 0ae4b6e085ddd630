/*
 * Lists the account-revocation reasons as rows, each with a check icon showing the single selected
 * reason. The rows come from four string resources read once in init, and two of them are
 * formatted with the app name. selectedPosition marks which row is checked and starts at the first
 * one. Changing it rebinds every row so the old and new icons both update.
 */
package com.zalnevan.uc.revoke

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.UcRevokeReasonItemBinding
import app.account3.BaseRecyclerAdapter
import com.zalnevan.uc.R
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.ResourceUtils

class RevokeReasonAdapter(context: Context)
    : BaseRecyclerAdapter<String, RevokeReasonAdapter.ReasonViewHolder>(context) {

    init {
        replaceItems(loadReasons().toMutableList())
    }

    /**
     * The setter skips same-value writes; moving from 0 to 2 redraws all rows so row 0 loses its
     * check and row 2 gains it.
     */
    var selectedPosition: Int = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val binding = UcRevokeReasonItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReasonViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ReasonViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)

        val reason = getItem(position)
        viewHolder.binding.reasonText.text = reason
        // Icons are chosen per bind, so rows recycled from other positions always get the right
        // state.
        viewHolder.binding.checkIcon.setImageResource(
            if (selectedPosition == position) R.mipmap.jbuser_icon_check_select
            else R.mipmap.jbuser_icon_check_normal
        )
    }

    /**
     * Any resource returning null is skipped, so the list can hold fewer than four items and later
     * positions shift up; reasons 2 and 3 are format strings whose placeholder takes the app name.
     */
    fun loadReasons(): List<String> {
        val results = mutableListOf<String>()
        val reason1 = ResourceUtils.getString(R.string.jbuser_revoke_account_reason_1)
        if (reason1 != null) {
            results.add(reason1)
        }

        val reason2 = ResourceUtils.getString(R.string.jbuser_revoke_account_reason_2)
        if (reason2 != null) {
            results.add(String.format(reason2, AppInfo.getAppName(context)))
        }

        val reason3 = ResourceUtils.getString(R.string.jbuser_revoke_account_reason_3)
        if (reason3 != null) {
            results.add(String.format(reason3, AppInfo.getAppName(context)))
        }

        val reason4 = ResourceUtils.getString(R.string.jbuser_revoke_account_reason_4)
        if (reason4 != null) {
            results.add(reason4)
        }
        return results
    }

    class ReasonViewHolder(val binding: UcRevokeReasonItemBinding) : RecyclerView.ViewHolder(binding.root)
}
