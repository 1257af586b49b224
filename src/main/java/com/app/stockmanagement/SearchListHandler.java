package com.app.stockmanagement;

import android.os.Handler;

/**
 * 库存搜索结果界面的主线程Handler
 */
class SearchListHandler extends Handler {
}
