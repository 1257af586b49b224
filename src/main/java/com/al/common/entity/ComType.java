/*
 * Serializable pair of a numeric type id and its display name.
 */
package com.al.common.entity;

import java.io.Serializable;

public class ComType  implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name ;
	
	public int getId() {
		return id;
	}

	/**
	 * For ids 1 to 10 this overwrites the stored name with a fixed label before returning it. Any
	 * other id returns the value last passed to setName, or null.
	 */
	public String getName() {
		if(id==1){
			name ="国有企业";
		}else if(id==2){
			name="集体企业";
		}else if(id==3){
			name="私营企业";
		}else if(id==4){
			name="联营企业";
		}else if(id==5){
			name="个体经营 ";
		}else if(id==6){
			name="有限责任公司";
		}else if(id==7){
			name="股份有限公司";
		}else if(id==8){
			name="股份合作企业";
		}else if(id==9){
			name="港、澳、台商投资企业";
		}else if(id==10){
			name="外商投资企业";
		}
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
	
	

}
