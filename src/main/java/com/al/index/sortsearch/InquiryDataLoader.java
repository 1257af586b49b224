package com.al.index.sortsearch;

import org.json.JSONObject;

/**
 * Binds a fetched page; responseData holds a JSONObject at index 1, and a run finding none parses
 * nothing but still ends the page load.
 */
class InquiryDataLoader implements Runnable {
   final InquiryListActivity activity;

   InquiryDataLoader(InquiryListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if(this.activity.lastMessage != null) {
         this.activity.parseInquiries((JSONObject)this.activity.lastMessage[1]);
      }
      // A loaded page is appended to the existing adapter, the first one installs it
      if(this.activity.loading) {
         this.activity.adapter.notifyDataSetChanged();
         this.activity.loading = false;
      } else {
         this.activity.resultList.setAdapter(this.activity.adapter);
      }

      // Cleared after binding, so every later run needs a fresh response set first.
      this.activity.lastMessage = null;
   }
}
