package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Base of the ViewPager2 fragment adapters hosted by a fragment; subclasses give
 * getItemCount() and createFragment(position).
 */
abstract class BaseFragmentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)
