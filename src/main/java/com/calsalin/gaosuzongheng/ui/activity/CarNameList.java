/*
 * Fixed brand names that CarBrandHandler uses when the brand reply is null. Several entries
 * repeat, for example "Dsfsdf" appears five times, and all are passed on to buildSortList.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.ArrayList;

final class CarNameList extends ArrayList<String>
{
	//构造函数
	CarNameList()
	{
		add("Ac Shniy");
		add("Arash");
		add("啊的");
		add("保时捷");
		add("bhjj");
		
		add("Csdfsd");
		add("cadfs");
		add("chsfsdf");
		add("Dsfsdf");
		add("的地方是");
		add("Csdfsd");
		add("cadfs");
		add("chsfsdf");
		add("Dsfsdf");
		add("的地方是");
		add("fdsf");
		add("fadgfd");
		add("Dsfsdf");
		add("Dsfsdf");
		add("Dsfsdf");
		add("jasd");
	}
}
