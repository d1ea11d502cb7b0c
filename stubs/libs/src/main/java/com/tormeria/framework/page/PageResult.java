// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.framework.page;

import java.util.List;
import lombok.Data;

/** One page of rows with its paging figures. */
@Data
public class PageResult<T> {
    private List<T> content;
    private int pageNum;
    private int pageSize;
    private int total;
    private int totalPages;
}
