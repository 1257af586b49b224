/*
 * Validates the capacity form, writes its fields into the activity's shared params map and starts
 * the upload. Every check runs even after one fails, so each empty field gets its hint, and the
 * flag valid decides whether anything is sent. When the company row is visible, company details
 * are posted instead of starting UploadCapacityTask.
 */
package com.app.capacity;

import android.view.View;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SubmitClickListener
implements View.OnClickListener
{
  final AddCapacityActivity activity;

  SubmitClickListener(AddCapacityActivity activity)
  {
    this.activity = activity;
  } 
  public void onClick(View view) {
    // params is not cleared, so values put during an earlier click stay in it until they are
    // overwritten.
    boolean valid = true;
    // A null sortView tag counts as no category chosen; otherwise its tag is sent as the id and
    // its text as the name.
    if (this.activity.sortView.getTag() != null) {
      this.activity.params.put("capacity.productName", this.activity.sortView.getTag().toString());
      this.activity.params.put("capacity.productName1", this.activity.sortView.getText().toString());
    } else {
      valid = false;
      Toast.makeText(this.activity.getApplicationContext(), "请选择分类！", Toast.LENGTH_SHORT).show();
    }
    if ("".equals(this.activity.minView.getText().toString().trim())) {
      this.activity.minView.setHint("请填写起订量");
      valid = false;
    } else if (this.activity.minView.getText().toString().trim().contains(".")) {
      // The substring starts at the dot, so more than three digits after it are rejected: "1.2345"
      // gives ".2345", length 5, while "1.234" gives length 4 and passes.
      if (this.activity.minView.getText().toString().trim().substring(this.activity.minView.getText().toString().trim().indexOf(".")).length() > 4) {
        valid = false;
        this.activity.minView.setHint("起订量最多保留三位小数！");
      } else {
        this.activity.params.put("capacity.incept", this.activity.minView.getText().toString());
      }
    } else {
      this.activity.params.put("capacity.incept", this.activity.minView.getText().toString());
    }
    // The company name is only required while its row is visible, which CompanyNameCheckRunnable
    // can turn on.
    if (("".equals(this.activity.companyView.getText().toString().trim())) && (((View)this.activity.companyView.getParent()).getVisibility() == View.VISIBLE)) {
      valid = false;
      this.activity.companyView.setHint("请填写公司名称");
    }
    if ("".equals(this.activity.linkmanView.getText().toString().trim())) {
      valid = false;
      this.activity.linkmanView.setHint("请填写联系人");
    } else {
      this.activity.params.put("capacity.linkman", this.activity.linkmanView.getText().toString());
    }if ("".equals(this.activity.linkwayView.getText().toString().trim())) {
      valid = false;
      this.activity.linkwayView.setHint("请填写联系方式");
    } else {
      this.activity.params.put("capacity.cellphone", this.activity.linkwayView.getText().toString());
    }

    if (valid) {
      // Units and amount are sent as typed, with no checks.
      this.activity.params.put("capacity.unit", this.activity.unitProduceView.getText().toString());
      this.activity.params.put("capacity.unita", this.activity.unitMinView.getText().toString());
      this.activity.params.put("capacity.amount", this.activity.produceView.getText().toString());

      StringBuilder spec = new StringBuilder();
      for (Iterator iterator = this.activity.spareList.iterator(); iterator.hasNext(); ) {
        ProductQuery attr = (ProductQuery)iterator.next();
        // The spec string joins one "|"-led segment per filled attribute; page size 3 values
        // already hold ":id:id:" from AttrConfirmListener and go in as they are, while others
        // become title=value.
        if (this.activity.spareMap.get(attr.getTitle()) != null) {
          switch (attr.getPageSize()) {
          case 3:
            spec.append("|");
            spec.append((String)this.activity.spareMap.get(attr.getTitle()));

            break;
          default:
            spec.append("|");
            spec.append(attr.getTitle());
            spec.append("=");
            spec.append((String)this.activity.spareMap.get(attr.getTitle()));
          }
        }
        else if ((attr.getItems() != null) && (attr.getPageSize() != 1)) {
          Iterator childIterator = ((List)attr.getItems()).iterator();
          while (childIterator.hasNext()) {
            ProductQuery child = (ProductQuery)childIterator.next();
            if (this.activity.spareMap.get(child.getTitle() + "L") != null) {
              spec.append("|");
              spec.append(child.getTitle());
              spec.append("=");
              spec.append((String)this.activity.spareMap.get(child.getTitle() + "L"));
              spec.append(":");
              if (this.activity.spareMap.get(child.getTitle() + "R") != null)
                spec.append((String)this.activity.spareMap.get(child.getTitle() + "R"));
              else {
                spec.append((String)this.activity.spareMap.get(child.getTitle() + "L"));
              }
            }
            else if (this.activity.spareMap.get(child.getTitle() + "R") != null) {
              spec.append("|");
              spec.append(child.getTitle());
              spec.append("=");
              spec.append((String)this.activity.spareMap.get(child.getTitle() + "R"));
              spec.append(":");
              spec.append((String)this.activity.spareMap.get(child.getTitle() + "R"));
            }
          }
        }
      }
      // Example: attribute 7 (page size 3) holding ":12:15:", attribute 8 holding "red" and child
      // 10 with only "10L" = "2" give "|:12:15:|8=red|10=2:2|" once the closing bar is added.
      this.activity.params.put("capacity.speic", spec.toString() + "|");
      this.activity.params.put("capacity.detail", this.activity.descriptView.getText().toString());
      // SpecialMakeChoiceListener sets this tag to 1 or 2 from the picked option.
      this.activity.params.put("capacity.handtailor", this.activity.tdView.getTag().toString());
      this.activity.params.put("imgPath", "");
      // On this path the company request is handed to ThreadPool with the form values, and
      // UploadCapacityTask is not started here.
      if (((View)this.activity.companyView.getParent()).getVisibility() == View.VISIBLE) {
        Map companyParams = new HashMap();
        companyParams.put("companyName", this.activity.companyView.getText().toString());
        companyParams.put("linkMan", this.activity.linkmanView.getText().toString());
        companyParams.put("linkNum", this.activity.linkwayView.getText().toString());
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/globaladdCompanyInfo.htmls", 2, companyParams, "addcompany", 1));
      } else {
        new UploadCapacityTask(this.activity).execute(new String[] { "" });
      }
    } else {
      Toast.makeText(this.activity.getApplicationContext(), "您输入的信息有误，请仔细检查后再提交！", Toast.LENGTH_SHORT).show();
    }
  }
}
