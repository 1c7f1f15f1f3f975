/*
 * Checks how PageFilter builds a MyBatis-Plus Page, how searchAll turns paging off, which page
 * count and total PageResult derives with a count query and without one, and which page and page
 * size values bean validation rejects.
 */
package com.minevo.experiment.commons.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.Collections;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

class PageFilterTest {

    /**
     * An empty concrete subclass gives the tests an instance of PageFilter to work with.
     */
    static class ItemFilter extends PageFilter<String> {
    }

    private static ItemFilter filter(int page, int pageSize, Boolean searchCount) {
        ItemFilter filter = new ItemFilter();
        filter.setPage(page);
        filter.setPageSize(pageSize);
        filter.setSearchCount(searchCount);
        return filter;
    }

    /** Sets records and total on the Page as the pagination interceptor does, then builds the result. */
    private static PageResult<String> result(Page<String> page, int rows, long total) {
        page.setRecords(new ArrayList<>(Collections.nCopies(rows, "row")));
        page.setTotal(total);
        return new PageResult<>(page);
    }

    @Test
    void pagedFilterGivesPageWithItsValuesAndOrder() {
        ItemFilter filter = filter(2, 20, true);
        Page<String> page = filter.toPage();
        // Adds an order item on column "name" to the page; false makes it descending.
        filter.setOrderByField(page, "name", false);

        assertEquals(2, page.getCurrent());
        assertEquals(20, page.getSize());
        assertTrue(page.isSearchCount());
        OrderItem order = page.getOrders().get(0);
        assertEquals("name", order.getColumn());
        assertFalse(order.isAsc());
    }

    @Test
    void searchAllIsOnePageOfAllRows() {
        ItemFilter filter = filter(3, 10, false);
        // searchAll overrides page 3, size 10 and searchCount false: the page gets size -1 and
        // counting turned on.
        filter.searchAll();
        Page<String> page = filter.toPage();
        assertEquals(-1, page.getSize());
        assertTrue(page.isSearchCount());

        // With size -1 the result reports page 1, page size 0 and a single page, and its total is
        // the 3 rows, not the page total 0.
        PageResult<String> all = result(page, 3, 0);
        assertEquals(1, all.getPage());
        assertEquals(0, all.getPageSize());
        assertEquals(1, all.getPageCount());
        assertEquals(3, all.getTotalCount());

        // With no rows at all, the page count and the total are both 0.
        PageResult<String> none = result(filter.toPage(), 0, 0);
        assertEquals(0, none.getPageCount());
        assertEquals(0, none.getTotalCount());
    }

    @Test
    void countedPageTakesPagesAndTotal() {
        // 45 rows at 20 per page gives 3 pages (20 + 20 + 5), and the total comes from the count
        // query.
        PageResult<String> result = result(filter(2, 20, true).toPage(), 20, 45);
        assertEquals(3, result.getPageCount());
        assertEquals(45, result.getTotalCount());
    }

    @Test
    void uncountedPageEstimatesTotals() {
        // Each triple is rows on page 3 of 10, expected pages, expected total: 0 rows gives 2
        // pages and 20; 4 rows gives 3 pages and 24 (20 + 4); a full page of 10 gives 4 pages and
        // 31, one past 30.
        int[][] rowsPagesTotals = {{0, 2, 20}, {4, 3, 24}, {10, 4, 31}};
        for (int[] expected : rowsPagesTotals) {
            PageResult<String> result = result(filter(3, 10, null).toPage(), expected[0], 0);
            assertEquals(expected[1], result.getPageCount());
            assertEquals(expected[2], result.getTotalCount());
        }
    }

    @Test
    void validationRejectsPageZeroAndOversizedPage() {
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        // A default filter passes; page 0 and page size 101 each break exactly one constraint.
        assertTrue(validator.validate(new ItemFilter()).isEmpty());
        assertEquals(1, validator.validate(filter(0, 10, null)).size());
        assertEquals(1, validator.validate(filter(1, 101, null)).size());
    }
}
