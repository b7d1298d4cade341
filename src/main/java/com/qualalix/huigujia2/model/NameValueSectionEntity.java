/*
 * Row for a sectioned list: the item constructor makes a normal row, and the String constructor
 * makes a header row, which super(true, header) marks as such.
 */
package com.qualalix.huigujia2.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NameValueSectionEntity extends SectionEntity<NameValueEntity> {

	public NameValueSectionEntity(NameValueEntity item) {
		super(item);
	}

	public NameValueSectionEntity(String header) {
		super(true, header);
	}

}
