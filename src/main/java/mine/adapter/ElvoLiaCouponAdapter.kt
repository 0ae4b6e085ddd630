/*
 * Shows coupon entries in a RecyclerView list. onCreateItemViewHolder inflates each row from
 * RedPacketItemBinding, and onBindViewHolder fills it from the entity at that position, which it
 * gets from the base adapter's getItem.
 */
package mine.adapter

import adapter.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RedPacketItemBinding
import com.zalnevan.elvolia.module.basetool.objects.ElvoLiaCouponEntity

/**
 * 我的-红包
 */
class ElvoLiaCouponAdapter(context: Context) :
    BaseRecyclerAdapter<ElvoLiaCouponEntity, ElvoLiaCouponAdapter.CouponViewHolder>(context) {

    class CouponViewHolder(val binding: RedPacketItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val data = getItem(position)
        if (data != null) {
            holder.binding.numberView.text = data.denomination.toString()
            // The price text is the fixed prefix 券后¥ followed by productPrice as it stands, so a
            // price of 9.9 shows as 券后¥9.9.
            holder.binding.descView.text = "券后¥" + data.productPrice
            holder.binding.nameView.text = data.couponName
        }
    }


    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = RedPacketItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponViewHolder(binding)
    }
}
