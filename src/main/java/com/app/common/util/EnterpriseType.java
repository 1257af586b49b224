/*
 * Maps enterprise type codes 1 to 10 to Chinese category names through an if-else chain; any other
 * code, including 0 or negatives, returns "未知".
 */
package com.app.common.util;

/**
 * 企业类型自动转换
 */
public class EnterpriseType {
	public static String getEnterpriseType(int type){
		String t = "未知";
		if(type ==1){
			t = "国有企业";
		}else if(type ==2){
			t = "集体企业";
		}else if(type ==3){
			t = "私营企业";
		}else if(type ==4){
			t = "联营企业";
		}else if(type ==5){
			t = "个体经营 ";
		}else if(type ==6){
			t = "有限责任公司";
		}else if(type ==7){
			t = "股份有限公司";
		}else if(type ==8){
			t = "股份合作企业";
		}else if(type ==9){
			t = "港、澳、台商投资企业";
		}else if(type ==10){
			t = "外商投资企业";
		}
		return t;
	}
	
}
