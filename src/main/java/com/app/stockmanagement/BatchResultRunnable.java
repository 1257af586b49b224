/*
 * Reports a batch offline-sale or delete result on the list screen. Type 2 picks the delete
 * wording and any other type the offline-sale wording; -1 shows a server error, a count of zero or
 * more shows success and reloads from page zero, and anything below -1 shows nothing.
 */
package com.app.stockmanagement;

/**
 * 现货库存: 批量操作结果
 */
class BatchResultRunnable implements Runnable {

    private final int type;
    private final int resultCode;
    final StockListActivity activity;

    BatchResultRunnable(StockListActivity activity, int type, int resultCode) {

        this.activity = activity;
        this.type = type;
        this.resultCode = resultCode;

    }

    @Override
    public void run() {

        String title = "线下销售";
        if (type == 2) title = "删除";

        if (resultCode == -1) {
            activity.showMessage("服务器出错，批量" + title + "失败！");
        }  else if (resultCode >= 0) {

            activity.showMessage(resultCode + "个库存批量" + title + "成功！");

            activity.pageNumber = 0;
            activity.loadStockPage();

        }

    }

}
