/*
 * Orders a list of comment-and-reply beans by creation time, oldest first, swapping entries in the
 * given list and returning that same list.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.util;

import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentAndReplyBean;

import java.util.List;

public class BubbleSort {

    public static List<DynamicCommentAndReplyBean> sortList(List<DynamicCommentAndReplyBean> comments) {
        // 按创建时间升序冒泡排序：外层循环控制轮数，内层循环比较相邻两项
        for (int i = 0; i < comments.size() - 1; i++) {
            for (int j = 0; j < comments.size() - 1 - i; j++) {
                // Strict greater-than keeps equal times in their first order; a create_time that
                // is not a long throws NumberFormatException mid-sort, leaving the list partly
                // reordered.
                if (Long.parseLong((comments.get(j).getCreate_time())) > Long.parseLong((comments.get(j + 1).getCreate_time()))) {
                    // 互换j和j+1里面的数据
                    // 先把j位置上的数保存下
                    // 这样可以把两个数之间转换。
                    DynamicCommentAndReplyBean tempBean = comments.get(j);
                    // 把j+1位置上的值覆盖到j
                    comments.set(j, comments.get(j + 1));
                    // 把j位置上的值放到j+1
                    comments.set(j + 1, tempBean);

                }
            }
        }
        return comments;
    }
}
