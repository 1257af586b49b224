/*
 * Edits the invoice type and text, pre-filled from the "info" extra. The radio listener keeps
 * invoiceType and invoiceTypeName current, and the save listener sends them tagged "p_010". update
 * posts InvoiceResultSender to the UI thread once the server answers "suc". With no usable info,
 * the type stays "2" with the special radio's label.
 */
package com.al.index.shopcart;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.BaseActivity;
import com.app.R;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改发票信息
 */
public class ModificateInvoiceActivity extends BaseActivity {
    
	RadioButton specialRadio;
	RadioButton normalRadio;
	EditText infoEdit;
	private Button saveButton;
	private RadioGroup typeGroup;
	/**
	 * Created while the activity is built on the UI thread, so runnables posted from update run
	 * there and may touch views.
	 */
	Handler handler = new Handler();

	String invoiceType = "2";// 默认是增值税专用发票
	String invoiceInfo = null;
	String invoiceTypeName = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_invoice);
		
		setTitleText("修改发票信息");

		typeGroup = (RadioGroup) findViewById(R.id.invoice_type);
		normalRadio = (RadioButton) this.findViewById(R.id.invoice_p);
		specialRadio = (RadioButton) this.findViewById(R.id.invoice_z);
		infoEdit = (EditText) this.findViewById(R.id.invoice_info);
		saveButton = (Button) this.findViewById(R.id.invoice_save);

		// 初始化发票信息
		if (!"".equals(getIntent().getStringExtra("info"))) {
			// The first line of the info text is dropped and the rest is shown, e.g. "type\ntext"
			// shows "text"; with no newline, indexOf gives -1 and the whole text is kept.
			infoEdit.setText(getIntent().getStringExtra("info").substring(getIntent().getStringExtra("info").indexOf("\n") + 1));

			// The type is inferred only from whether the text contains the special-invoice
			// wording; any other text is treated as a normal invoice.
			if (getIntent().getStringExtra("info").contains("增值税专用发票")) {
				specialRadio.setChecked(true);
				invoiceType = "2";
				invoiceTypeName = specialRadio.getText().toString();
			} else {
				normalRadio.setChecked(true);
				invoiceType = "1";
				invoiceTypeName = normalRadio.getText().toString();
			}
		}
		// 默认是增值税专用发票
		if (invoiceTypeName == null) invoiceTypeName = specialRadio.getText().toString();

		typeGroup.setOnCheckedChangeListener(new InvoiceTypeListener(this));

		saveButton.setOnClickListener(new InvoiceSaveListener(this));
	}

	/**
	 * 更新页面控件
	 */
	@Override
	public void update(Observable observable, Object data) {
		Object[] response = (Object[]) data;
		if (response[0].toString().equals("p_010")) {// 修改发票信息
			try {
				JSONObject resultJson = (JSONObject) response[1];
				if (resultJson.getString("result").equals("suc")) {
					handler.post(new InvoiceResultSender(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
