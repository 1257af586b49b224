/*
 * Click handler for the contact tab's save button. It copies address, name, phone, website and
 * email from the fragment's linkInfo into a ContactInfo, sets the remark to
 * CompanyCenterActivity.companyName, and passes it to ContactSaver.insertContact. Data is read at
 * click time through the task's fragment reference.
 */
package com.al.index.usercenter.companycenter;

import android.view.View;
import android.widget.Toast;

import com.al.common.entity.ContactInfo;
import com.app.common.util.ContactSaver;
import com.al.index.usercenter.CompanyCenterActivity;

import org.json.JSONException;

class SaveContactClickListener implements View.OnClickListener
{
	final CompanyLinkLoadTask task;

	SaveContactClickListener(CompanyLinkLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v)
	{
		ContactSaver saver=new ContactSaver(this.task.fragment.getActivity());
		ContactInfo contact=new ContactInfo();
		try 
		{
			contact.setAddress(this.task.fragment.linkInfo.getString("linkaddress"));
			// Example: linkman "X" and company "Y" give the name "X(Y)".
			contact.setName(this.task.fragment.linkInfo.getString("linkman")+"("+CompanyCenterActivity.companyName+")");
			contact.setPhone(this.task.fragment.linkInfo.getString("phone"));
			contact.setRemark(CompanyCenterActivity.companyName);
			contact.setWebsite(this.task.fragment.linkInfo.getString("webaddress"));
			contact.setEmail(this.task.fragment.linkInfo.getString("email"));
		}
		catch (JSONException e)
		{
			// Fields set before the failing key are reset, so nothing partial is saved. After the
			// toast, no contact is inserted.
			contact.setAddress("");
			contact.setName("");
			contact.setPhone("");
			contact.setRemark("");
			contact.setWebsite("");
			contact.setEmail("");
			e.printStackTrace();
			Toast.makeText(this.task.fragment.getActivity().getApplicationContext(), "信息解析错误！", Toast.LENGTH_LONG).show();
			return;
		}
		// Reached only when every key was read.
		saver.insertContact(contact);
	}
}
