/*
 * Handles messages for the search activity, keyed by message.what. Codes that change data either
 * reload from page 0 through loadList or remove the row at selectedIndex from stockItems and
 * refresh stockAdapter. The remaining codes only toast. Returning false lets the Handler's own
 * handleMessage run after this callback.
 */
package com.app.stockmanagement;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

class StockMessageCallback2 implements Handler.Callback {
    final StockSearchListActivity activity;

    StockMessageCallback2(StockSearchListActivity activity) {
        this.activity = activity;
    }

    /**
     * Code 1 needs pendingResponse to already hold a JSONObject. It toasts a no-results message
     * when parseStockList returns 0.
     */
    public boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 1:
                if (this.activity.parseStockList(
                        (JSONObject) this.activity.pendingResponse) == 0)
                    this.activity.postToast("没有搜索到该规格的库存！");
                break;
            // Failure codes 3, 6, 7 and 9, along with code 2, only show a toast and leave the list
            // untouched.
            case 3:
                Toast.makeText(this.activity.getApplicationContext(),
                        "由于网络或者程序维护,操作出错！", Toast.LENGTH_SHORT).show();
                break;
            // Batch codes 10 to 13 and delete codes 14 to 16 reset to page 0 and reload whether
            // they succeeded or failed.
            case 13:
                this.activity.currentPage = 0;
                this.activity.loadList();
                Toast.makeText(this.activity.getApplicationContext(),
                        "由于网络或者程序维护,批量下架失败！", Toast.LENGTH_SHORT).show();
                break;
            case 12:
                this.activity.currentPage = 0;
                this.activity.loadList();
                Toast.makeText(this.activity.getApplicationContext(), "批量下架成功！", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this.activity.getApplicationContext(),
                        "填写的销售量大于库存量！", Toast.LENGTH_SHORT).show();
                break;
            // Single delist (5) and list (8) drop the row locally instead of reloading.
            // selectedIndex must still point at the row that was acted on, or the wrong row
            // disappears.
            case 5:
                this.activity.stockItems.remove(this.activity.selectedIndex);
                this.activity.stockAdapter.notifyDataSetChanged();
                Toast.makeText(this.activity.getApplicationContext(), "下架成功！", Toast.LENGTH_SHORT).show();
                break;
            // Generic success reloads from the first page rather than patching the list.
            case 4:
                this.activity.currentPage = 0;
                this.activity.loadList();
                Toast.makeText(this.activity.getApplicationContext(), "操作成功！", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(this.activity.getApplicationContext(),
                        "由于网络或者程序维护,下架失败！", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(this.activity.getApplicationContext(),
                        "由于网络或者程序维护,读取数据失败！", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                this.activity.stockItems.remove(this.activity.selectedIndex);
                this.activity.stockAdapter.notifyDataSetChanged();
                Toast.makeText(this.activity.getApplicationContext(), "上架成功！", Toast.LENGTH_SHORT).show();
                break;
            case 9:
                Toast.makeText(this.activity.getApplicationContext(),
                        "由于网络或者程序维护,上架失败！", Toast.LENGTH_SHORT).show();
                break;
            case 10:
                this.activity.currentPage = 0;
                this.activity.loadList();
                Toast.makeText(this.activity.getApplicationContext(), "批量上架成功！", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                this.activity.currentPage = 0;
                this.activity.loadList();
                Toast.makeText(this.activity.getApplicationContext(),
                        "由于网络或者程序维护,批量上架失败！", Toast.LENGTH_SHORT).show();
                break;
            case 14:
                this.activity.currentPage = 0;
                this.activity.loadList();
                Toast.makeText(this.activity.getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT).show();
                break;
            case 15:
                this.activity.currentPage = 0;
                this.activity.loadList();
                Toast.makeText(this.activity.getApplicationContext(), "删除失败！", Toast.LENGTH_SHORT).show();
                break;
            case 16:
                this.activity.currentPage = 0;
                this.activity.loadList();
                Toast.makeText(this.activity.getApplicationContext(),
                        "服务器错误，删除失败！", Toast.LENGTH_SHORT).show();
        }

        return false;
    }
}
