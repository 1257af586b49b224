/*
 * Opens the system contact-insert screen prefilled from a ContactInfo, where the user completes
 * the save.
 */
package com.app.common.util;

import android.content.Context;
import android.content.Intent;

import com.al.common.entity.ContactInfo;

public class ContactSaver {
	
	private Context context;
	
	/**
	 * This constructor leaves context null, so insertContact needs the other constructor.
	 */
	public ContactSaver(){}
	
	public ContactSaver(Context context){
		this.context = context;
	}

public void insertContact(ContactInfo contactInfo){
         
	   Intent intent = new Intent(android.content.Intent.ACTION_INSERT);
       // Each setType call replaces the previous value, so only the raw_contact type is sent.
       intent.setType("vnd.android.cursor.dir/person");
       intent.setType("vnd.android.cursor.dir/contact");
       intent.setType("vnd.android.cursor.dir/raw_contact");
         
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.NAME, contactInfo.getName());    
        
        // The type extras are passed as raw numeric codes from ContactsContract.
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE_TYPE, 17 );   
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, contactInfo.getPhone());    
       
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.EMAIL_TYPE, 2);   
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.EMAIL, contactInfo.getEmail());    
         
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE, 4);     
        // The website goes in the third phone slot, and the remark below goes in the company
        // field.
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.TERTIARY_PHONE, contactInfo.getWebsite());  
         
     intent.putExtra(android.provider.ContactsContract.Intents.Insert.POSTAL_TYPE, 2);   
     intent.putExtra(android.provider.ContactsContract.Intents.Insert.POSTAL, contactInfo.getAddress());
     intent.putExtra(android.provider.ContactsContract.Intents.Insert.COMPANY, contactInfo.getRemark());    
     
      // NEW_TASK lets the launch work from a context that is not an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      
     context.startActivity(intent);
    }

	
}
