/*
 * Lists paid orders in a RecyclerView, one row per record, showing its number, plan title, fee,
 * payment method and payment time. The copy and invoice click listeners are attached once per
 * holder at creation. On each click they look up the current item through adapterPosition, so a
 * recycled holder acts on the row it shows at that moment. Binding only fills text and tints the
 * invoice button.
 */
package mine.adapter

import adapter.BaseRecyclerAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyOrderItemBinding
import com.dordenia.common.app.AppContext
import com.zalnevan.elvolia.home.module.mine.ElvoLiaMakeInvoiceActivity
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOrderRecord
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.widget.DebouncedClickListener
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 我的-我的订单
 */
class ElvoLiaMyOrderAdapter(context: Context) :
    BaseRecyclerAdapter<ElvoLiaOrderRecord, ElvoLiaMyOrderAdapter.OrderViewHolder>(context) {
    class OrderViewHolder(val binding:MyOrderItemBinding):RecyclerView.ViewHolder(binding.root)
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int):OrderViewHolder {
        val binding = MyOrderItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        val viewHolder = OrderViewHolder(binding)
        binding.myOrderItemCopy.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // The position is read at click time rather than captured at creation. It is
                // NO_POSITION while the item is being removed or the data is changing, and then
                // the click is ignored.
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION){
                    val item = getItem(position)
                    val orderNo = item?.orderNo
                    if (item != null && orderNo != null){
                        AppInfo.copyToClipboard(AppContext.getAppContext(),orderNo)
                        ToastUtils.showToast("已复制到剪切板")
                    }
                }
            }
        })
        binding.myOrderItemMakeInvoice.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION){
                    val item = getItem(position)
                    val orderNo = item?.orderNo
                    if (item != null && orderNo != null){
                        // This flag alone decides the outcome. The grey colour set during binding
                        // is only a visual hint, so tapping a grey button shows the toast.
                        if (item.isCanSubmitInvoice){
                            ElvoLiaMakeInvoiceActivity.start(getContext(),orderNo)
                        }else{
                            ToastUtils.showToast("该订单已开具过发票或未完成，暂时无法开具发票~")
                        }
                    }
                }
            }
        })
        return viewHolder
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int){
        val item = getItem(position)
        if (item == null) return
        holder.binding.myOrderItemOrderNumber.text = item.orderNo ?: "--"
        // Every order shows the completed label, whatever the record holds.
        holder.binding.myOrderItemState.text = "已完成"
        holder.binding.myOrderItemVipTitle.text = item.vipPlanTitle ?: "--"
        holder.binding.myOrderItemPriceView.text = item.paidFee ?: "--"
        holder.binding.myOrderItemMethodValue.text = item.paymentMethodName
        // paidAt is treated as seconds and turned into milliseconds, so 1700000000 becomes
        // 1700000000000. It is then formatted in the device's default time zone.
        holder.binding.myOrderItemPaytimeValue.text = dateFormat.format(item.paidAt * 1000)
        if (item.isCanSubmitInvoice){
            holder.binding.myOrderItemMakeInvoice.setTextColor(Color.parseColor("#333333"))
        }else{
            holder.binding.myOrderItemMakeInvoice.setTextColor(Color.parseColor("#D9D9D9"))
        }
    }

}
