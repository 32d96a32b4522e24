/*
 * Response bean with one boolean flag, read through isSigned() and written through setSigned();
 * the flag starts false until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.brand;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * 签到状态应答
 *
 */
public class SignCheckResBean extends BaseResBean {
	// true 签过到 false 没有
	private boolean isSigned;

	public boolean isSigned() {
		return isSigned;
	}

	public void setSigned(boolean isSigned) {
		this.isSigned = isSigned;
	}
}
