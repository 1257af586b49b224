/*
 * Serializable record of one order line. It holds quantity, unit, prices, buyer and payer ids,
 * statuses, product references, addresses, invoice text and timestamps. Identity rests only on the
 * string id: equals and hashCode both use it, and getId exposes it as an int. Price and total
 * values are kept as strings and are not parsed or checked here.
 */
package com.al.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * @category 订单
 * 
 */
public class Indent implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 订单id
	 */
	private String id;
	private int rootIndentId;
	/**
	 * A double, so fractional quantities can be stored.
	 */
	private double amount;// 商品数量
	private String punit;
	private String price;// 商品价格
	private String price1;
	private String sum_moneys; // 总价格
	private int buyUserId;
	/**
	 * The supplier and buyer sides each keep their own int status, and rootstatus is a third
	 * value; none of them is checked or derived here.
	 */
	private int sellstatus;// 供应商状态
	private int buyStatus;// 采购商状态
	private int rootstatus;
	private int productSortId;
	private int productId;
	private String propath;
	private Timestamp indenttime;// 下单时间
	private String other;// 订单留言
	private String consigneeaddress;// 提货地址
	private String province;
	private String city;
	private int isBuyDelete;
	private int isSaleDelete;
	private String asproductname;
	private Timestamp asprodate;
	private String batchno;
	private String invoice;// 发票抬头
	private String productTitle;
	private Timestamp paytime;
	private int payuserId;
	private int containfreight;
	private String quotePrice;
	private int priceId;

	@Override
	public boolean equals(Object o) {
		// Two orders are equal when they are the same object, or when the other is an Indent whose
		// id string equals this one. The other order's id is dereferenced, so it must be non-null
		// before comparing.
		boolean ret = false;
		if (null != o) {
			if (o == this) {
				ret = true;
			} else {
				if (o instanceof Indent) {
					if (((Indent) o).id.equals(id))
						ret = true;
				}
			}
		}
		return ret;
	}

	public double getAmount() {
		return amount;
	}

	public Timestamp getAsprodate() {
		return asprodate;
	}

	public String getAsproductname() {
		return asproductname;
	}

	public String getBatchno() {
		return batchno;
	}

	public int getBuyStatus() {
		return buyStatus;
	}

	public int getBuyUserId() {
		return buyUserId;
	}

	public String getCity() {
		return city;
	}

	public String getConsigneeaddress() {
		return consigneeaddress;
	}

	public int getContainfreight() {
		return containfreight;
	}

	/**
	 * Parses the string id. A null id, a non-numeric id or one outside int range yields 0: "123"
	 * gives 123, but "12a" gives 0. A result of 0 therefore cannot tell a missing id from a bad
	 * one.
	 */
	public int getId() {
		int result = 0;
		try {
			result = Integer.parseInt(id);
		} catch (Exception e) {

		}
		return result;
	}

	public Timestamp getIndenttime() {
		return indenttime;
	}

	public String getInvoice() {
		return invoice;
	}

	public int getIsBuyDelete() {
		return isBuyDelete;
	}

	public int getIsSaleDelete() {
		return isSaleDelete;
	}

	public String getOther() {
		return other;
	}

	public Timestamp getPaytime() {
		return paytime;
	}

	public int getPayuserId() {
		return payuserId;
	}

	public String getPrice() {
		return price;
	}

	public String getPrice1() {
		return price1;
	}

	public int getPriceId() {
		return priceId;
	}

	public int getProductId() {
		return productId;
	}

	public int getProductSortId() {
		return productSortId;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public String getPropath() {
		return propath;
	}

	public String getProvince() {
		return province;
	}

	public String getPunit() {
		return punit;
	}

	public String getQuotePrice() {
		return quotePrice;
	}

	public int getRootIndentId() {
		return rootIndentId;
	}

	public int getRootstatus() {
		return rootstatus;
	}

	public int getSellstatus() {
		return sellstatus;
	}

	public String getSum_moneys() {
		return sum_moneys;
	}

	@Override
	public int hashCode() {
		// Uses the same id as equals, so equal orders hash alike. The id must be set before an
		// Indent goes into any hash-based collection.
		return id.hashCode();
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setAsprodate(Timestamp asprodate) {
		this.asprodate = asprodate;
	}

	public void setAsproductname(String asproductname) {
		this.asproductname = asproductname;
	}

	public void setBatchno(String batchno) {
		this.batchno = batchno;
	}

	public void setBuyStatus(int buyStatus) {
		this.buyStatus = buyStatus;
	}

	public void setBuyUserId(int buyUserId) {
		this.buyUserId = buyUserId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setConsigneeaddress(String consigneeaddress) {
		this.consigneeaddress = consigneeaddress;
	}

	public void setContainfreight(int containfreight) {
		this.containfreight = containfreight;
	}

	/**
	 * Takes a string, while getId returns an int. Equality and hashing use this string exactly, so
	 * "7" and "07" count as different orders even though getId gives 7 for both.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setIndenttime(Timestamp indenttime) {
		this.indenttime = indenttime;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public void setIsBuyDelete(int isBuyDelete) {
		this.isBuyDelete = isBuyDelete;
	}

	public void setIsSaleDelete(int isSaleDelete) {
		this.isSaleDelete = isSaleDelete;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setPaytime(Timestamp paytime) {
		this.paytime = paytime;
	}

	public void setPayuserId(int payuserId) {
		this.payuserId = payuserId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrice1(String price1) {
		this.price1 = price1;
	}

	public void setPriceId(int priceId) {
		this.priceId = priceId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductSortId(int productSortId) {
		this.productSortId = productSortId;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public void setPropath(String propath) {
		this.propath = propath;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setPunit(String punit) {
		this.punit = punit;
	}

	public void setQuotePrice(String quotePrice) {
		this.quotePrice = quotePrice;
	}

	public void setRootIndentId(int rootIndentId) {
		this.rootIndentId = rootIndentId;
	}

	public void setRootstatus(int rootstatus) {
		this.rootstatus = rootstatus;
	}

	public void setSellstatus(int sellstatus) {
		this.sellstatus = sellstatus;
	}

	public void setSum_moneys(String sum_moneys) {
		this.sum_moneys = sum_moneys;
	}

}
