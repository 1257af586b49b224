/*
 * Stateless input checks: a positive decimal with limited fraction digits, a full-string regex
 * match, and the order of two yyyy-MM-dd dates.
 */
package com.app.common.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 提供常用的信息校验
 */
public class ValidateUtil {
	
	/**
	 * 检查数值是否符合小数的规定
	 * @param str
	 * @param lenth 小数点后的长度,如价格一般为两位小数,则此项填2
	 * @return 满足正数以及小数点位数不高于参数指定的长度返回true,否则false
	 */
	public static boolean isValidDecimal(String str ,int lenth){
		String temp = str.trim();
		if(!(temp.equals("") || temp.equals("."))){
			try {
				if(Double.parseDouble(temp)>0){
					String[] spiltArry = temp.split("\\.");
					//判断小数点后的位数
					if(spiltArry.length==2 && spiltArry[1].length()>lenth){
						return false;
					}else{
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * 按照指定的正则表达式判断是否匹配字符串
	 * @param str 要判断的字符串
	 * @param regex 正则表达式
	 * @return 匹配返回true,不匹配或正则表达式有误返回false
	 */
	public static boolean matchesRegex(String str,String regex){
		boolean result=false;
		try {
			Pattern pattern = Pattern.compile(regex);
			// matches() needs the whole string to fit the pattern; an invalid pattern is swallowed
			// and gives false.
			result= pattern.matcher(str).matches();			
		} catch (Exception e) {
			
		}
		return result;
	}
	
	/**
	 * 日期比较 如果dateStr1>dateStr2 返回1,如果dateStr1<dateStr2 返回-1,相等或解析失败返回0
	 * @param dateStr1 yyyy-MM-dd格式的字符串
	 * @param dateStr2 yyyy-MM-dd格式的字符串
	 */
	@SuppressLint("SimpleDateFormat")
	public static int compareDate(String dateStr1,String dateStr2){
		// Both strings must parse; otherwise the exception is printed and 0 is returned, the same
		// value as for equal dates.
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
		int result=0;
		try {
			Date date1 = fm.parse(dateStr1);
			Date date2 = fm.parse(dateStr2);
			if(date1.after(date2)){
				result= 1;
			}else if(date2.after(date1)){
				result= -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
