/*
 * Scrolls the brand list to the first row for the letter touched on the side bar.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.ui.view.SectionTouchListener;

final class SideBarSectionListener implements SectionTouchListener
{
	//车型选择界面
	private CarBrandActivity activity;
	
	//构造函数
	SideBarSectionListener(CarBrandActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSectionTouched(String section)
	{
		// Only the first character of the section is used to look up the position in the brand
		// adapter.
		int position = activity.brandAdapter.getPositionForSection(section.charAt(0));
		// When the position equals activity.selectedIndex, the list is not scrolled.
		if (position != activity.selectedIndex)
		{
			activity.brandListView.setSelection(position);
		}
	}
}
