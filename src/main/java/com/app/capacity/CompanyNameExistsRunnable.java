/*
 * Empties the company name field so that its new hint, saying the name already exists, is shown.
 */
package com.app.capacity;

class CompanyNameExistsRunnable implements Runnable
{
  final AddCapacityActivity activity;

  CompanyNameExistsRunnable(AddCapacityActivity activity)
  {
    this.activity = activity;
  }

  public void run() {
    this.activity.companyView.setText("");
    this.activity.companyView.setHint("公司名字已存在！");
  }
}
