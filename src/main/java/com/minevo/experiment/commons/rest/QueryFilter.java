/*
 * Lets a filter turn itself into MyBatis-Plus query conditions for entity type T.
 */
package com.minevo.experiment.commons.rest;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.Serializable;

public interface QueryFilter<T> extends Serializable {
    QueryWrapper<T> buildConditions();
}
