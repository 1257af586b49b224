package com.al.index.sortsearch;

import org.json.JSONObject;

class InquiryClearAndReload implements Runnable {
   final InquiryListActivity activity;

   InquiryClearAndReload(InquiryListActivity t) {
      this.activity = t;
   }

   @Override
   public void run() {
      // Emptied first because bindData appends, and a reload must replace the rows, not add to
      // them.
      this.activity.dataList.clear();
      this.activity.bindData((JSONObject)this.activity.responseData[1]);
      this.activity.adapter.notifyDataSetChanged();
      this.activity.ptrFrame.c();
      this.activity.responseData = null;
   }
}
