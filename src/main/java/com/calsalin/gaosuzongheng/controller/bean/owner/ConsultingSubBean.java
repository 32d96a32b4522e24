/*
 * Wrapper whose only field, result, holds the ConsultingSubInfoBean entries; it stays null until
 * set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class ConsultingSubBean {
	private List<ConsultingSubInfoBean> result;

	public List<ConsultingSubInfoBean> getResult() {
		return result;
	}

	public void setResult(List<ConsultingSubInfoBean> result) {
		this.result = result;
	}

}
