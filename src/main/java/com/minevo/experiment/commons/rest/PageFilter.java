/*
 * Carries the page number, page size and count flag for list queries, and turns them into a
 * MyBatis-Plus Page through toPage. A page size of 0 becomes the library's unlimited size of -1.
 * PageResult later reads that Page back and undoes the same mapping. Query conditions come from
 * buildConditions of the QueryFilter interface.
 */
package com.minevo.experiment.commons.rest;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;

import lombok.Data;

import org.hibernate.validator.constraints.Range;

@ApiModel(description = "分页查询条件")
@Data
public abstract class PageFilter<T> implements QueryFilter<T> {

    /**
     * Returns null, meaning no query conditions are built at this level.
     */
    @Override
    public QueryWrapper<T> buildConditions(){
        return null;
    }


    private static final long serialVersionUID = 1516187101821058210L;

    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Page size a caller sends to ask for all rows; it is also the lower bound that validation
     * allows.
     */
    public static final int SEARCH_ALL_PAGE_SIZE = 0;
    /**
     * Size MyBatis-Plus uses for an unlimited page; toPage and PageResult convert between this
     * value and SEARCH_ALL_PAGE_SIZE.
     */
    public static final int MP_SEARCH_ALL_PAGE_SIZE = -1;

    @ApiModelProperty(value = "当前页码，起始于1", required = true, allowableValues = "range[1, infinity]")
    @Min(FIRST_PAGE)
    private int page = FIRST_PAGE;

    @ApiModelProperty(value = "每页记录数，必须大于等于0且小于等于100，等于0时表示不分页查询全部数据， " +
            "大于0时表示分页查询", required = true, allowableValues = "range[0, 100]")
    @Range(min = SEARCH_ALL_PAGE_SIZE, max = 100)
    private int pageSize = DEFAULT_PAGE_SIZE;

    @ApiModelProperty(value = "是否查询总记录数，查询总记录数是一个耗时的操作，所以默认为false")
    private Boolean searchCount;

    public <TT> Page<TT> toPage() {
        // This runs before the Page is built, so an unpaged query carries the count flag and
        // PageResult reports it as a single page.
        if (getPageSize() <= 0) {
            setSearchCount(true);
        }
        // Example: page 3 with pageSize 0 gives Page(3, -1, true), and page 2 with pageSize 20 and
        // a null searchCount gives Page(2, 20, false).
        return new Page<>(getPage(), getPageSize() <= 0 ? MP_SEARCH_ALL_PAGE_SIZE : getPageSize(),
                searchCount == null ? false : searchCount);
    }

    /**
     * Resets to the first page with size 0, so the next toPage fetches every row and also counts
     * them.
     */
    public void searchAll() {
        setPage(FIRST_PAGE);
        setPageSize(SEARCH_ALL_PAGE_SIZE);
    }

    @JsonIgnore
    public void setOrderByField(Page<T> page, String field, boolean isAsc) {
        page.addOrder(new OrderItem().setColumn(field).setAsc(isAsc));
    }
}
