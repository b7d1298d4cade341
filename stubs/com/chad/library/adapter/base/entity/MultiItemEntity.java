// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (the library is not served by any registry).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
