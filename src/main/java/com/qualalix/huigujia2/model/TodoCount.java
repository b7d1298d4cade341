/*
 * Holds the pending-task count, which is 0 when it was not filled.
 */
package com.qualalix.huigujia2.model;

public class TodoCount {

	/**
	 * 待办数量
	 */
	private int backlog_count;

	public int getBacklog_count() {
		return backlog_count;
	}
}
