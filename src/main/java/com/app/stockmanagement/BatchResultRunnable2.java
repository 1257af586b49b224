/*
 * Reports the result of a batch offline-sale or delete on the search list. It shows a toast and,
 * on success, reloads the list from the first page.
 */
package com.app.stockmanagement;

class BatchResultRunnable2 implements Runnable {
    final StockSearchListActivity activity;

    private final int code;

    private final int count;

    BatchResultRunnable2(StockSearchListActivity activity, int code, int count) {
        this.activity = activity;
        this.code = code;
        this.count = count;
    }

    /**
     * Code 2 names the action delete and any other code names it offline sale. A count of 3 toasts
     * "3个库存批量删除成功！" and resets currentPage to 0 before loadList. Counts below -1 do nothing.
     */
    public void run() {
        String action = "线下销售";
        if (this.code == 2)
            action = "删除";
        // a count of -1 marks a server failure
        if (this.count == -1) {
            this.activity.postToast("服务器出错，批量" + action + "失败！");
        } else if (this.count >= 0) {
            this.activity.postToast(new StringBuilder(String.valueOf(this.count)).append("个库存批量").append(action).append("成功！").toString());
            this.activity.currentPage = 0;
            this.activity.loadList();
        }
    }
}
