package com.tormeria.nursingguidance.core.utils;

import com.github.pagehelper.Page;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One page of results. Built from a PageHelper Page it takes the page's numbers; from a plain list,
 * the list is the one and only page.
 */
@Data
@NoArgsConstructor
public class PageUtil<T> {
    private int pageNum;
    private int pageSize;
    private long total;
    private int pages;
    private List<T> list;

    public PageUtil(List<T> list) {
        this.list = list;
        if (list instanceof Page) {
            Page<T> page = (Page<T>) list;
            this.pageNum = page.getPageNum();
            this.pageSize = page.getPageSize();
            this.total = page.getTotal();
            this.pages = page.getPages();
        } else {
            this.pageNum = 1;
            this.pageSize = list.size();
            this.total = list.size();
            this.pages = list.isEmpty() ? 0 : 1;
        }
    }
}
