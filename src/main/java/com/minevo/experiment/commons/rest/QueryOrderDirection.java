/*
 * Sort direction used with a filter's order field, given as the lowercase constants asc and desc.
 */
package com.minevo.experiment.commons.rest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "字段排序方向")
public enum QueryOrderDirection {
    @ApiModelProperty("升序")
    asc,
    @ApiModelProperty("降序")
    desc
}
