/*
 * Serializable header for one order together with its sub-orders. It holds the supplier and buyer
 * root user ids, order number, buying time, company name, status, price totals, dispatch and
 * outbound times, and cancellation data. Apart from toString, every method is a plain getter or
 * setter with no checks or derived values.
 */
package com.al.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * @category 订单
 * 
 */
public class IndentRoot implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private int sell_rootuserid;// 供应商
	private int buy_rootuserid;// 采购商
	private String indentnum;// 订单号

	/**
	 * The timestamp and its string form are set separately. Nothing here derives one from the
	 * other, so callers must keep the two in step.
	 */
	private Timestamp buy_time;
	private String buy_timeStr;// 采购时间字符串

	private String companyName;// 采购商名称
	private String rstatus;// 采购商状态文字描述
	/**
	 * A String here, unlike the int buyStatus on Indent; nothing in either class converts between
	 * the two.
	 */
	private String buyStatus;// 采购商状态数字描述
	private String totalPrice;// 总价
	private String freight; // 运费

	private String despatchtime;// 发货时间
	private String outTime;// 出库时间

	/**
	 * A raw List whose element type is not enforced. setIndentList stores the caller's list
	 * itself, so later changes to that list show through this object.
	 */
	private List indentList;// 针对这个订单的子订单的list

	private String reason;// 申请取消理由
	private int agreecancel;// 是否同意取消订单

	public int getAgreecancel() {
		return agreecancel;
	}

	public String getBuyStatus() {
		return buyStatus;
	}

	public int getBuy_rootuserid() {
		return buy_rootuserid;
	}

	public Timestamp getBuy_time() {
		return buy_time;
	}

	public String getBuy_timeStr() {
		return buy_timeStr;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getDespatchtime() {
		return despatchtime;
	}

	public String getFreight() {
		return freight;
	}

	public int getId() {
		return id;
	}

	public List getIndentList() {
		return indentList;
	}

	public String getIndentnum() {
		return indentnum;
	}

	public String getOutTime() {
		return outTime;
	}

	public String getReason() {
		return reason;
	}

	public String getRstatus() {
		return rstatus;
	}

	public int getSell_rootuserid() {
		return sell_rootuserid;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setAgreecancel(int agreecancel) {
		this.agreecancel = agreecancel;
	}

	public void setBuyStatus(String buyStatus) {
		this.buyStatus = buyStatus;
	}

	public void setBuy_rootuserid(int buy_rootuserid) {
		this.buy_rootuserid = buy_rootuserid;
	}

	public void setBuy_time(Timestamp buy_time) {
		this.buy_time = buy_time;
	}

	public void setBuy_timeStr(String buy_timeStr) {
		this.buy_timeStr = buy_timeStr;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDespatchtime(String despatchtime) {
		this.despatchtime = despatchtime;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIndentList(List indentList) {
		this.indentList = indentList;
	}

	public void setIndentnum(String indentnum) {
		this.indentnum = indentnum;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRstatus(String rstatus) {
		this.rstatus = rstatus;
	}

	public void setSell_rootuserid(int sell_rootuserid) {
		this.sell_rootuserid = sell_rootuserid;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	@Override
	public String toString() {
		// Covers every field except reason and agreecancel. indentList is printed through its own
		// toString.
		return "IndentRoot [id=" + id + ", buy_rootuserid=" + buy_rootuserid
				+ ", sell_rootuserid=" + sell_rootuserid + ", indentnum="
				+ indentnum + ", buy_time=" + buy_time + ", buy_timeStr="
				+ buy_timeStr + ", companyName=" + companyName + ", rstatus="
				+ rstatus + ", buyStatus=" + buyStatus + ", totalPrice="
				+ totalPrice + ", freight=" + freight + ", despatchtime="
				+ despatchtime + ", outTime=" + outTime + ", indentList="
				+ indentList + "]";
	}

}
