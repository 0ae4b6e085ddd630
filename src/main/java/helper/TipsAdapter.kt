/*
 * A RecyclerView adapter over a possibly null list of permission tips, showing each entry's title
 * and description in one row binding.
 */
package helper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.permission.ui.PermissionItemBinding
import com.zalnevan.permission.JBPermissionTips

/**
 * Lists the permission rationales: a title and a description per entry.
 */
class TipsAdapter(private val tips: List<JBPermissionTips>?) :
    RecyclerView.Adapter<TipsAdapter.TipsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipsViewHolder {
        // Inflated with the parent for LayoutParams but not attached, since RecyclerView adds the
        // row itself.
        val binding = PermissionItemBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
        return TipsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TipsViewHolder, position: Int) {
        // A null list or an out-of-range position returns early, leaving a recycled row with its
        // previous text.
        val item = tips?.getOrNull(position) ?: return
        holder.binding.titleView.text = item.permissionTitle
        holder.binding.descView.text = item.permissionDesc
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = tips?.size ?: 0

    class TipsViewHolder(val binding: PermissionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
