// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: a row of a multi-type adapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
