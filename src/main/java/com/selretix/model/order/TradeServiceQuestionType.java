/*
 * Serializable pair of a numeric type id and its name. The underscored accessor names give the
 * bean properties question_type_id and question_type_name exactly as written.
 */
package com.selretix.model.order;

import java.io.Serializable;

/**
 * 售后问题类型
 */
public class TradeServiceQuestionType implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long question_type_id;
	private String question_type_name;

	public Long getQuestion_type_id() {
		return question_type_id;
	}

	public void setQuestion_type_id(Long question_type_id) {
		this.question_type_id = question_type_id;
	}

	public String getQuestion_type_name() {
		return question_type_name;
	}

	public void setQuestion_type_name(String question_type_name) {
		this.question_type_name = question_type_name;
	}
}
