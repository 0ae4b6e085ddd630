/*
 * Lists VIP products as selectable price cards, with a single selection tracked by selectedIndex.
 * Tapping an item stores its position, reports the product to the registered ProductSelectListener
 * and rebinds every row, so only the card at selectedIndex appears selected. selectIndex and
 * selectRecommendedProduct move the selection without calling the listener. Binding formats the
 * current and original prices, hides the suffix, and shows the daily price and the recommend
 * badge. getSelectedProduct reads the item at the current index, so the first product counts as
 * selected until another is chosen.
 */
package app.vip

import adapter.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VipProductItemBinding
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaVIPProduct
import java.text.DecimalFormat

class VipProductAdapter(context: Context) : BaseRecyclerAdapter<ElvoLiaVIPProduct, VipProductAdapter.ProductViewHolder>(context) {

    interface ProductSelectListener {
        /**
         * 商品是否能被选中
         *
         * @param item 商品对象
         */
        fun isSelectable(item: ElvoLiaVIPProduct?): Boolean

        /**
         * 当某个商品被选中时回调
         *
         * @param item 被选中的商品
         */
        fun onProductSelected(item: ElvoLiaVIPProduct?)
    }

    private var listener: ProductSelectListener? = null
    /**
     * Starts at 0, so the first row is highlighted before any choice is made.
     */
    var selectedIndex: Int = 0

    init {
        setOnItemClickListener2(object : BaseItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(itemView: View, position: Int) {
                selectedIndex = position
                listener?.onProductSelected(getItem(position))
                // A full rebind is needed because the previously selected row must lose its
                // highlight too.
                notifyDataSetChanged()
            }
        })
    }

    /**
     * 选中第一个 vipType 为 3 的商品
     * @return 是否找到该商品
     */
    fun selectRecommendedProduct(): Boolean {
        val listSize = itemCount
        for (index in 0 until listSize) {
            val item = getItem(index)
            // vipType 3 marks the recommended product. The first such item is selected and any
            // later ones are ignored.
            if (item?.vipType == 3) {
                // 找到了并跳出循环
                selectIndex(index)
                return true
            }
        }
        // Returns false for an empty list or when nothing matches, and the selection stays
        // unchanged.
        return false
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = VipProductItemBinding.inflate(LayoutInflater.from(parent.context), null, false)
        return ProductViewHolder(view)
    }

    /**
     * Prints up to two fraction digits with no trailing zeros.
     */
    private val priceFormat = DecimalFormat("0.##")

    private fun formatPrice(price: Float): String {
        // Whole amounts lose their decimals: 30.0 gives 3000 % 100 = 0 and prints "30", while 12.5
        // gives 1250 % 100 = 50 and goes through the pattern as "12.5".
        if (((100 * price).toInt() % 100) > 0) {
            return priceFormat.format(price)
        }
        return price.toInt().toString()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val viewItem = getItem(position)
        if (viewItem != null) {
            holder.binding.titleView.text = viewItem.productTitle
            holder.binding.priceView.text = formatPrice(viewItem.productPrice)

            holder.binding.suffixView.visibility = View.GONE

            holder.binding.originPriceView.visibility = View.VISIBLE
            holder.binding.originPriceView.text = "原价：${formatPrice(viewItem.originPrice)}元"
            holder.binding.dailyPriceView.text = "¥${viewItem.dailyPrice}/天"

            // INVISIBLE rather than GONE keeps the badge's space, so cards keep the same layout
            // with or without it.
            holder.binding.recommendImageView.visibility = if (viewItem.isRecommend) View.VISIBLE else View.INVISIBLE
        }

        // This is set outside the null check, so the selection state is refreshed on every bind,
        // including recycled views.
        holder.binding.productContentView.isSelected = selectedIndex == position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    fun setListener(listener: ProductSelectListener?) {
        this.listener = listener
    }

    fun getSelectedProduct(): ElvoLiaVIPProduct? = getItem(selectedIndex)

    class ProductViewHolder(val binding: VipProductItemBinding) : RecyclerView.ViewHolder(binding.root)
}
