/*
 * Fills the contact name and contact way fields from the JSONObject in args[1]; if "linkWay" is
 * missing, the name is still set and the exception is only logged.
 */
package com.app.capacity;

import org.json.JSONException;
import org.json.JSONObject;

class FillContactRunnable implements Runnable
{
  final AddCapacityActivity activity;
  private final Object[] args;

  FillContactRunnable(AddCapacityActivity activity, Object[] args)
  {
    this.activity = activity;
    this.args = args;
  }

  public void run() {
    JSONObject json = (JSONObject)this.args[1];
    try
    {
      this.activity.linkmanView.setText(json.getString("linkMan"));
      this.activity.linkwayView.setText(json.getString("linkWay"));
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
