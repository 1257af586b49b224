/*
 * Loads the attribute list for the chosen category in the background and rebuilds specLayout with
 * one input row per attribute. The category id comes from sortView's tag. The list is kept in the
 * activity's spareList, which SubmitClickListener later walks. Each row's text listener gets a key
 * that matches one SubmitClickListener looks up in spareMap. The loading indicator is shown before
 * the work and hidden after it.
 */
package com.app.capacity;

import android.os.AsyncTask;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.AttrFactory;
import com.al.common.entity.ProductQuery;

import java.util.Iterator;
import java.util.List;

class LoadAttrListTask extends AsyncTask
{
  final AddCapacityActivity activity;

  LoadAttrListTask(AddCapacityActivity activity)
  {
    this.activity = activity;
  }

  private String loadAttrList(String[] args) {
    // Runs on the background thread; the tag must hold an integer string, or parseInt throws.
    this.activity.spareList = AttrFactory.getinstance().getAttrList(Integer.parseInt(this.activity.sortView.getTag().toString()), 2);
    return null;
  }

  private void showAttrList(String result) {
    this.activity.hideLoading();
    // Old rows are removed first, so choosing another category does not stack rows.
    this.activity.specLayout.removeAllViews();
    for (Iterator iterator = this.activity.spareList.iterator(); iterator.hasNext(); ) { ProductQuery attr = (ProductQuery)iterator.next();
      // The specification group becomes one range row per child, with a left and a right decimal
      // field keyed title+"L" and title+"R"; for example, child 10 gives the keys "10L" and "10R".
      if ("规格".equals(attr.getKeyword())) {
        Iterator childIterator = ((List)attr.getItems()).iterator();
        while (childIterator.hasNext()) {
          ProductQuery child = (ProductQuery)childIterator.next();
          View sizeView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.capacity_size_set, null);
          ((TextView)sizeView.findViewById(R.id.attr_name)).setText(child.getKeyword() + ":");
          EditText leftText = (EditText)sizeView.findViewById(R.id.attr_val_leftval);
          leftText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
          leftText.addTextChangedListener(new OnHeaderUpdateListener(this.activity, child.getTitle() + "L", leftText));
          EditText rightText = (EditText)sizeView.findViewById(R.id.attr_val_rightval);
          rightText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
          rightText.addTextChangedListener(new OnHeaderUpdateListener(this.activity, child.getTitle() + "R", rightText));
          if (child.getSortName() != null)
            ((TextView)sizeView.findViewById(R.id.attr_unit)).setText(child.getSortName());
          this.activity.specLayout.addView(sizeView);
        }
        continue;
      }

      View attrView;
      TextView valueView;
      // Page size 3 marks a pick-from-list attribute whose row opens the multi-choice dialog; any
      // other value gives a free-text field keyed by the attribute title.
      if (attr.getPageSize() == 3) {
        attrView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.stock_attr_right, null);

        ((TextView)attrView.findViewById(R.id.attr_name)).setText(attr.getKeyword() + ":");
        valueView = (TextView)attrView.findViewById(R.id.attr_val);
        attrView.setOnClickListener(new AttrSelectClickListener(this.activity, attr.getTitle(), attr.getKeyword(), attr.getItems(), valueView));
      } else {
        attrView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.stock_attr_left, null);

        ((TextView)attrView.findViewById(R.id.attr_name)).setText(attr.getKeyword() + ":");
        EditText valueText = (EditText)attrView.findViewById(R.id.attr_val);
        valueText.addTextChangedListener(new OnHeaderUpdateListener(this.activity, attr.getTitle(), valueText));
        if (attr.getSortName() != null) {
          ((TextView)attrView.findViewById(R.id.attr_unit)).setText(attr.getSortName());
        }
      }
      this.activity.specLayout.addView(attrView);
    }
  }

  protected Object doInBackground(Object[] params)
  {
    return loadAttrList((String[])params);
  }

  /**
   * Runs on the UI thread, so rebuilding views here is allowed.
   */
  protected void onPostExecute(Object result) {
    showAttrList((String)result);
  }

  protected void onPreExecute() {
    this.activity.showLoading();
  }
}
