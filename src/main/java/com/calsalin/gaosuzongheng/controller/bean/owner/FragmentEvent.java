/*
 * Event object that carries one int, num, which starts at 0 unless it is set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class FragmentEvent {

	int num = 0;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
