/*
 * Lists the user's valid coupons and opens the VIP charge screen for the product tied to a tapped
 * coupon. The coupon list is read from CouponStorage once, when the activity object is
 * constructed. setupContentView later hands that list to the adapter, or shows an empty view when
 * there is nothing to list.
 */
package com.zalnevan.elvolia.home.module.mine

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import binding.RedPacketBinding
import app.coupon.CouponStorage
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.basetool.objects.ElvoLiaCouponEntity
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.widget.DebouncedClickListener
import mine.adapter.ElvoLiaCouponAdapter
import adapter.BaseRecyclerAdapter

class ElvoLiaRedPacketActivity : KiiBaseActivity<RedPacketBinding>() {
    /**
     * This value is null when storage returns null. It is not reloaded while the activity lives,
     * so coupons changed elsewhere appear only after the screen is opened again.
     */
    val coupons: MutableList<ElvoLiaCouponEntity>? = CouponStorage.getValidCoupons()?.toMutableList()
    var adapter: ElvoLiaCouponAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater) = RedPacketBinding.inflate(inflater)

    override fun getTopInsetView() = binding.redPacketStatusBar

    override fun getNavigationBarColor() = Color.WHITE

    override fun shouldStatusBarLight() = true

    override fun setupContentView() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                close()
            }
        })
        binding.emptyView.setEmptyDesc("还没有优惠券哦~")
        binding.emptyView.setEmptyButtonVisible(false)
        // The empty view is configured without a button, so there is no retry action.
        binding.emptyView.setEmptyImage(R.mipmap.red_packet_common_image)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = ElvoLiaCouponAdapter(this)
        binding.recyclerView.setAdapter(adapter)
        adapter?.setOnItemClickListener2(object : BaseRecyclerAdapter.BaseItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val entity = adapter?.getItem(position)
                // If the adapter returns no item for the position, product id 0 is passed. The
                // source tag identifies this screen as the origin.
                ElvoLiaVipChargeActivity.LAUNCHER.launch(
                    this@ElvoLiaRedPacketActivity,
                    "mine_red_packet",
                    entity?.getProductId() ?: 0
                )
            }
        })
        // A null list and an empty list both show the empty view.
        if (coupons.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            // The null check in the branch above guarantees that coupons is non-null here, so the
            // assertion holds.
            adapter?.replaceItems(coupons!!)
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    fun close() {
        finish()
    }
}
