/*
 * Replaces the inquiry list with the page held in lastMessage[1], or leaves the list unchanged
 * when lastMessage is null. It then refreshes the adapter, ends the pull-to-refresh and clears
 * lastMessage.
 */
package com.al.index.sortsearch;

import org.json.JSONObject;

class InquiryClearAndReload implements Runnable {
   final InquiryListActivity activity;

   InquiryClearAndReload(InquiryListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if(this.activity.lastMessage != null) {
         this.activity.inquiries.clear();
         this.activity.parseInquiries((JSONObject)this.activity.lastMessage[1]);
      }
      this.activity.adapter.notifyDataSetChanged();
      this.activity.refreshLayout.refreshComplete();
      this.activity.lastMessage = null;
   }
}
