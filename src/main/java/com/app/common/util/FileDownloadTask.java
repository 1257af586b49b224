/*
 * Downloads the file named by a TextView's tag on a background thread and shows progress and the
 * outcome in that view. downloadFile stores the first view and its tag in textView and tagPath,
 * streams the file and publishes percentages that reach updateProgressText. onPostExecute passes
 * the saved path or null to showDownloadResult, which clears textView.
 */
package com.app.common.util;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.al.social.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载异步任务。<br>
 * 下载地址来自TextView的tag,保存目录由{@link StorageUtil#getDownloadPath()}提供,
 * 与默认配置路径保持统一,同时方便管理下载文件
 */
public class FileDownloadTask extends AsyncTask{
	/*文件锚*/
	private String tagPath;
	private TextView textView;
	private Context context;
	public FileDownloadTask(Context c) {
		this.context=c;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return  downloadFile((TextView[])params);
	}
	@Override
	protected void onPreExecute() {
		Toast.makeText(context, "开始下载...", Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onPostExecute(Object result) {
		showDownloadResult((String)result);
	}
	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgressText((Integer[])values);
	}
	
	/**
	 * 下载文件
	 * @param view 以tag保存文件相对路径的TextView
	 * @return 保存路径,失败返回null
	 */
	protected  String downloadFile(TextView... view){
		// Only the first view is used; it stays unclickable until a successful download re-enables
		// it in showDownloadResult.
		textView=view[0];
		textView.setClickable(false);
		tagPath = textView.getTag().toString();
		// The host comes from the app.downloadHost system property, with a fallback; Uri.encode
		// keeps separators, so a tag of docs/a b.pdf becomes docs/a%20b.pdf.
		String url =System.getProperty("app.downloadHost", "http://www.download.example")+File.separator+android.net.Uri.encode(tagPath, File.separator);
		//保存路径
		String savePath =StorageUtil.getDownloadPath()+tagPath.substring(tagPath.lastIndexOf(File.separator)+1);
		Object object =textView.getTag();
		try {
			if(object!=null){
				// URLUtil.isHttpUrl accepts only the http scheme, so any other host setting ends
				// at savePath=null and the failure toast.
				if(URLUtil.isHttpUrl(url)){
					URL fileUrl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream in =conn.getInputStream();
					//长度
					long length = conn.getContentLength();
					int dowLen=0,len=0;
					byte[] b = new byte[1024];
					OutputStream os = new FileOutputStream(savePath);
					try {
						while ((len=in.read(b))!=-1) {
							os.write(b, 0,len);
							//进度
							dowLen+=len;
							// Percent of the Content-Length received so far: 512 of 2048 bytes
							// publishes 25.
							publishProgress(new Integer[]{(int)(((float)dowLen / length) * 100.0F)});
						}
					} catch (Exception e) {
						// A failed transfer deletes the partial file before the outer catch turns
						// the error into a null result.
						new File(savePath).delete();
						throw e;
					} finally {
						os.close();
						in.close();
						conn.disconnect();
					}
					return savePath;
				}
				savePath=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			savePath=null;
		}
		return savePath;
	}
	
	/**
	 * 显示下载结果<br>
	 * @param result
	 */
	protected  void showDownloadResult(String result){
		if(result!=null){
			Toast.makeText(context, "文件已下载至路径"+result, Toast.LENGTH_SHORT).show();
			textView.setClickable(true);
			textView.setText(tagPath.substring(tagPath.lastIndexOf(File.separator)+1)+"    "+100+"%");
			textView = null;
		}else{
			Toast.makeText(context, "下载失败,文件可能已被删除！", Toast.LENGTH_SHORT).show();
			textView = null;
		}
	} 
	
	/**
	 * 更新进度文本
	 * @param values
	 */
	protected void updateProgressText(Integer... values){
		textView.setText(
				tagPath.substring(tagPath.lastIndexOf(File.separator)+1)+"    "+values[0]+"%");
	}
	
}
