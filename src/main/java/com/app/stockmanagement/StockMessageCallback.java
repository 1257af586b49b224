/*
 * Handles result messages for the stock list screen, chosen by msg.what. Code 1 turns the
 * activity's responseMap into new ProductStockInfo rows in stockInfos and refreshes the adapter.
 * Code 4 and codes 10 to 16 reset pageNumber to 0 and reload before showing a toast. Codes 5 and 8
 * remove the row at defaultPosition, and the remaining codes only show a toast. It reads and
 * writes fields shared with StockListScrollListener and the tab and batch listeners, so
 * responseMap and defaultPosition must be set before the matching message arrives.
 */
package com.app.stockmanagement;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.al.common.entity.ProductStockInfo;

import java.util.List;
import java.util.Map;

class StockMessageCallback implements Handler.Callback {

    final StockListActivity activity;

    StockMessageCallback(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 1:

                //清表
                if (activity.pageNumber == 1) {
                    // The list is cleared only when pageNumber is 1, so a first-page response
                    // replaces the old rows and any later page is appended to them.
                    activity.stockInfos.clear();
                }

                // initialPage holds the total page count that StockListScrollListener compares
                // pageNumber against, and lastSelectedPosition holds the total row count used as
                // its counter's denominator; for example, allrow 40 yields ".../40".
                activity.initialPage = Integer.parseInt(activity.responseMap.get("totalPage").toString());
                activity.lastSelectedPosition = Integer.parseInt(activity.responseMap.get("allrow").toString());

                activity.stockInfoCache = (List) activity.responseMap.get("productStockList");

                // Each server map becomes one new row. A missing key makes toString throw, and a
                // non-numeric value makes parseInt or parseDouble throw, which stops the loop
                // partway.
                for (int i = 0; i < activity.stockInfoCache.size(); i++) {

                    ProductStockInfo info = new ProductStockInfo();

                    Map map = (Map) activity.stockInfoCache.get(i);

                    // 设置默认值
                    info.setIscheck(false);
                    // Each newly loaded row starts unchecked and outside manage mode, so
                    // BatchActionClickListener never sees it as selected until the user checks it.
                    info.setIsmanage(false);
                    info.setProductSort(Integer.parseInt(map.get("productSort").toString()));
                    info.setPropath(map.get("propath").toString());
                    info.setId(Integer.parseInt(map.get("id").toString()));
                    info.setTitle((String) map.get("title"));
                    info.setProductname((String) map.get("productname"));
                    info.setUserId(Integer.parseInt(map.get("userId").toString()));
                    info.setPrice((String) map.get("price"));
                    info.setPrices(map.get("prices").toString());
                    info.setPriceId(Integer.parseInt(map.get("priceId").toString()));
                    info.setStock(Double.parseDouble(map.get("stock").toString()));
                    info.setAmount(Double.parseDouble(map.get("amount").toString()));
                    info.setUnit((String) map.get("unit"));
                    info.setAlreadyBuy(Double.parseDouble(map.get("alreadyBuy").toString()));
                    info.setAlreadySell(Double.parseDouble(map.get("alreadySell").toString()));
                    info.setSaleoffline(Double.parseDouble(map.get("saleoffline").toString()));
                    info.setContainFreight(Integer.parseInt(map.get("containFreight").toString()));

                    activity.stockInfos.add(info);

                }

                // The adapter is refreshed once after all rows are added, not once per row.
                activity.stockAdapter.notifyDataSetChanged();

                break;

            case 2:

                // Code 2 only warns; it changes no row or page state.
                Toast.makeText(activity.getApplicationContext(),
                        "填写的销售量大于库存量！", Toast.LENGTH_SHORT).show();

                break;

            case 3:

                Toast.makeText(activity.getApplicationContext(),
                        "由于网络或者程序维护,操作出错！", Toast.LENGTH_SHORT)
                        .show();

                break;

            case 4:
                // These codes reload from page zero whether the server reported success or
                // failure, so the list shows the server's state either way.
                activity.pageNumber = 0;
                activity.loadStockPage();

                Toast.makeText(activity.getApplicationContext(), "操作成功！",
                        Toast.LENGTH_SHORT).show();

                break;

            case 5:
                // Single-row shelf changes remove just the row at defaultPosition instead of
                // reloading; the activity must already have set defaultPosition to that row.
                activity.stockInfos.remove(activity.defaultPosition);
                activity.stockAdapter.notifyDataSetChanged();
                Toast.makeText(activity.getApplicationContext(), "下架成功！",
                        Toast.LENGTH_SHORT).show();
                break;

            case 6:
                Toast.makeText(activity.getApplicationContext(),
                        "由于网络或者程序维护,下架失败！", Toast.LENGTH_SHORT)
                        .show();
                break;


            case 7:
                Toast.makeText(activity.getApplicationContext(),
                        "由于网络或者程序维护,读取数据失败！", Toast.LENGTH_SHORT)
                        .show();
                break;

            case 8:
                activity.stockInfos.remove(activity.defaultPosition);
                activity.stockAdapter.notifyDataSetChanged();
                Toast.makeText(activity.getApplicationContext(), "上架成功！",
                        Toast.LENGTH_SHORT).show();

                break;

            case 9:
                Toast.makeText(activity.getApplicationContext(),
                        "由于网络或者程序维护,上架失败！", Toast.LENGTH_SHORT)
                        .show();
                break;

            case 10:

                activity.pageNumber = 0;
                activity.loadStockPage();

                Toast.makeText(activity.getApplicationContext(), "批量上架成功！",
                        Toast.LENGTH_SHORT).show();

                break;

            case 11:

                activity.pageNumber = 0;
                activity.loadStockPage();

                Toast.makeText(activity.getApplicationContext(),
                        "由于网络或者程序维护,批量上架失败！",
                        Toast.LENGTH_SHORT).show();
                break;

            case 12:

                activity.pageNumber = 0;
                activity.loadStockPage();

                Toast.makeText(activity.getApplicationContext(), "批量下架成功！",
                        Toast.LENGTH_SHORT).show();

                break;

            case 13:

                activity.pageNumber = 0;
                activity.loadStockPage();

                Toast.makeText(activity.getApplicationContext(),
                        "由于网络或者程序维护,批量下架失败！",
                        Toast.LENGTH_SHORT).show();
                break;

            case 14:

                activity.pageNumber = 0;
                activity.loadStockPage();

                Toast.makeText(activity.getApplicationContext(), "删除成功！",
                        Toast.LENGTH_SHORT).show();

                break;

            case 15:

                activity.pageNumber = 0;
                activity.loadStockPage();

                Toast.makeText(activity.getApplicationContext(), "删除失败！",
                        Toast.LENGTH_SHORT).show();

                break;

            case 16:

                activity.pageNumber = 0;
                activity.loadStockPage();

                Toast.makeText(activity.getApplicationContext(),
                        "服务器错误，删除失败！",
                        Toast.LENGTH_SHORT).show();

                break;

        }

        // Returning false marks the message as not consumed, so the Handler's own handleMessage
        // still runs afterwards.
        return false;
    }

}
