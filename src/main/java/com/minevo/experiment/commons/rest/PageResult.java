/*
 * Builds the response body for a paged query from a MyBatis-Plus page: page number, page size,
 * records, page count and total count. When the query counted rows, the totals come from the page,
 * or from the record list for an unpaged query. When it did not count, the totals are estimated
 * from the current page number and how full the page is. setTotalCount keeps the deprecated
 * recordCount equal to totalCount.
 */
package com.minevo.experiment.commons.rest;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.Min;

import lombok.Data;

import org.springframework.util.CollectionUtils;

@ApiModel(description = "分页查询结果")
@Data
public class PageResult<T> implements Serializable {

    private static final long serialVersionUID = 7017165254750587779L;

    /**
     * Returns a raw-typed result holding the field defaults: page 1, size 10, zero pages, zero
     * total and no records.
     */
    public static PageResult empty() {
        return new PageResult<>();
    }

    @ApiModelProperty(value = "当前页码，起始于1", readOnly = true)
    private int page = PageFilter.FIRST_PAGE;

    @ApiModelProperty(value = "每页记录数，必须大于0且小于等于100", readOnly = true)
    private int pageSize = PageFilter.DEFAULT_PAGE_SIZE;

    @ApiModelProperty(value = "总页数", readOnly = true)
    @Min(0)
    private int pageCount = 0;

    @ApiModelProperty(value = "总记录数", readOnly = true)
    @Min(0)
    private int totalCount = 0;

    @ApiModelProperty(value = "当前页的记录", readOnly = true)
    private List<T> records = new ArrayList<>();

    @Deprecated
    @ApiModelProperty(value = "总记录数，已弃用，未来将会被删除，请使用totalCount", readOnly = true, hidden = true)
    private int recordCount;


    public PageResult() {
        // 需要空实现，否则自定义构造器后空实现会被覆盖
    }

    /**
     * A null record list on the page is replaced with an empty one, so the two-argument
     * constructor can call size and isEmpty on it.
     */
    public PageResult(IPage page) {
        this(page, page.getRecords() == null ? Lists.newArrayList() : page.getRecords());
    }

    public PageResult(IPage page, List records) {
        setPage(Long.valueOf(page.getCurrent()).intValue());
        // Turns the library's unlimited size -1 back into 0, so callers see the same value they
        // sent in PageFilter.
        setPageSize(page.getSize() == PageFilter.MP_SEARCH_ALL_PAGE_SIZE ? PageFilter.SEARCH_ALL_PAGE_SIZE : Long.valueOf(page.getSize()).intValue());

        // 判断是否分页，是否搜索总数量
        if (page.isSearchCount()) {
            if (getPageSize() == PageFilter.SEARCH_ALL_PAGE_SIZE) {
                // Unpaged results hold everything on one page: 25 records give 1 page and a total
                // of 25, while no records give 0 and 0.
                setPageCount(CollectionUtils.isEmpty(records) ? 0 : 1);
                setTotalCount(records.size());
            } else {
                setPageCount(Long.valueOf(page.getPages()).intValue());
                setTotalCount(Long.valueOf(page.getTotal()).intValue());
            }
        } else {
            // Without a count, the totals are guessed from the current page. With current 3 and
            // size 10, no records give 2 pages and a total of 20, and 4 records give 3 pages and
            // 24. A full page of 10 gives 4 pages and 31, where the extra page and record only
            // signal that more rows may follow.
            if (records.isEmpty()) {
                setPageCount(Long.valueOf(page.getCurrent() - 1).intValue());
                setTotalCount(Long.valueOf((page.getCurrent() - 1) * page.getSize()).intValue());
            } else if (records.size() < page.getSize()) {
                setPageCount(Long.valueOf(page.getCurrent()).intValue());
                setTotalCount(Long.valueOf(((page.getCurrent() - 1) * page.getSize()) + records.size()).intValue());
            } else {
                setPageCount(Long.valueOf(page.getCurrent() + 1).intValue());
                setTotalCount(Long.valueOf(page.getCurrent() * page.getSize() + 1).intValue());
            }
        }
        this.records = records;
    }

    /**
     * Every write of the total also updates recordCount, so both fields always report the same
     * value.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        setRecordCount(totalCount);
    }

    @Deprecated
    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
