/*
 * Fixed list of thirteen car colour names in display order, with "其他" last.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.ArrayList;

final class ColorNameList extends ArrayList<String>
{
	//构造函数
	ColorNameList()
	{
		add("黑色");
		add("白色");
		add("银色");
		add("灰色");
		add("红色");
		add("金色(米/香槟)");
		add("蓝色");
		add("棕色(褐/咖啡)");
		add("紫色");
		add("绿色");
		add("粉色");
		add("黄色");
		add("其他");
	}
}
