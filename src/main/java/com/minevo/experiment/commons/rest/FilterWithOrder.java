/*
 * Declares what a filter must supply to sort by one field in one direction.
 */
package com.minevo.experiment.commons.rest;

/**
 * 包含有排序参数的筛选条件，实现了该方法即可实现通过字段或排序
 *
 */
public interface FilterWithOrder {
    String getOrderField();

    QueryOrderDirection getOrderDirection();
}
