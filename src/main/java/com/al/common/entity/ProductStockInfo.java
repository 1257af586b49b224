/*
 * Serializable bean for one product stock listing: owner and category ids, quantities such as
 * stock, amount and the bought and sold totals, prices kept both as strings and as a double sort
 * key, location and company text, dates, and many int flags. Each field is read and written
 * through a plain getter and setter with no checks and no derived values, so figures such as
 * remaining stock are not computed here. The fixed serialVersionUID of 1 lets streams written
 * before a field change still be read as long as the change stays compatible; changing the UID
 * stops older serialized copies from being read.
 */
package com.al.common.entity;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

public class ProductStockInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id, userId, rootuserid, cityId, productSort and priceId are int keys that default to 0, so 0
	 * also stands for never set.
	 */
	private int id;
	private int productSort;
	private int cityId;
	private int userId;
	/**
	 * The quantities are doubles, so fractional amounts are kept, and floating-point rounding
	 * applies when they are added up.
	 */
	private double stock;
	private String productname;
	private int rootuserid;
	private double amount;
	private String productDate;
	/**
	 * basePrice, price and prices keep the text exactly as received; pricesort is a separate
	 * double, and nothing here keeps it in step with the strings.
	 */
	private String basePrice;
	/**
	 * These flags are ints, not booleans, so any value is accepted, not only 0 and 1.
	 */
	private int isTuijian;
	private int isSplit;
	private String province;
	private double totaleach;
	private double alreadyBuy;
	private int priceId;
	//委托成交量
	private double alreadySell;
	/**
	 * 线下成交量，不带订单的
	 */
	private double saleoffline;
	private int chaibao;
	private int dengjis;
	/**
	 * 是否是经营者或者代理商的商品
	 */
	private boolean manage;
	/**
	 * checked defaults to false. Its accessors are named isIscheck and setIscheck, and manage's
	 * are isIsmanage and setIsmanage, so bean tools that derive property names from accessor names
	 * see ischeck and ismanage, not the field names.
	 */
	private boolean checked = false;
	private int hiddennum;
	private String xianghao;

	private String prices;
	private String title;
	private String price;
	private int status;
	private String propath;
	private String detail;
	private int illegitmacy;
	private String freight;
	private String unit;
	private String brand;
	private int isdivide;
	private String city;
	/**
	 * productstockid is a separate int from id; nothing here links the two.
	 */
	private int productstockid;
	private int emergency;
	private String companyname;
	private String storeaddress;
	private int open;
	/**
	 * 当前货源，有多少委托没有阅读的
	 */
	private int connotread;
	/**
	 * prodate is java.sql.Date and issue is java.sql.Timestamp, both Serializable and both null
	 * until set; productDate is a separate string form.
	 */
	private Date prodate;
	private String batchno;
	private Timestamp issue;
	private int consultate;
	private double pricesort;
	private int isRecommend;
	private int containFreight;
	private int isshelf;
	public double getAlreadyBuy() {
		return alreadyBuy;
	}

	public double getAlreadySell() {
		return alreadySell;
	}

	public double getAmount() {
		return amount;
	}

	public String getBasePrice() {
		return basePrice;
	}

	public String getBatchno() {
		return batchno;
	}

	public String getBrand() {
		return brand;
	}

	public int getChaibao() {
		return chaibao;
	}

	public String getCity() {
		return city;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCompanyname() {
		return companyname;
	}

	public int getConnotread() {
		return connotread;
	}

	public int getConsultate() {
		return consultate;
	}

	public int getContainFreight() {
		return containFreight;
	}

	public int getDengjis() {
		return dengjis;
	}

	public String getDetail() {
		return detail;
	}

	public int getEmergency() {
		return emergency;
	}

	public String getFreight() {
		return freight;
	}

	public int getHiddennum() {
		return hiddennum;
	}

	public int getId() {
		return id;
	}

	public int getIllegitmacy() {
		return illegitmacy;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public int getIsSplit() {
		return isSplit;
	}

	public int getIsTuijian() {
		return isTuijian;
	}

	public int getIsdivide() {
		return isdivide;
	}

	public int getIsshelf() {
		return isshelf;
	}

	public Timestamp getIssue() {
		return issue;
	}

	public int getOpen() {
		return open;
	}
	public String getPrice() {
		return price;
	}

	public int getPriceId() {
		return priceId;
	}

	public String getPrices() {
		return prices;
	}

	public double getPricesort() {
		return pricesort;
	}

	public Date getProdate() {
		return prodate;
	}

	public String getProductDate() {
		return productDate;
	}

	public int getProductSort() {
		return productSort;
	}

	public String getProductname() {
		return productname;
	}

	public int getProductstockid() {
		return productstockid;
	}

	public String getPropath() {
		return propath;
	}

	public String getProvince() {
		return province;
	}

	public int getRootuserid() {
		return rootuserid;
	}

	public double getSaleoffline() {
		return saleoffline;
	}

	public int getStatus() {
		return status;
	}

	public double getStock() {
		return stock;
	}

	public String getStoreaddress() {
		return storeaddress;
	}

	public String getTitle() {
		return title;
	}

	public double getTotaleach() {
		return totaleach;
	}

	public String getUnit() {
		return unit;
	}

	public int getUserId() {
		return userId;
	}


	public String getXianghao() {
		return xianghao;
	}

	public boolean isIscheck() {
		return checked;
	}

	public boolean isIsmanage() {
		return manage;
	}

	public void setAlreadyBuy(double alreadyBuy) {
		this.alreadyBuy = alreadyBuy;
	}

	public void setAlreadySell(double alreadySell) {
		this.alreadySell = alreadySell;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setBasePrice(String basePrice) {
		this.basePrice = basePrice;
	}

	public void setBatchno(String batchno) {
		this.batchno = batchno;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setChaibao(int chaibao) {
		this.chaibao = chaibao;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public void setConnotread(int connotread) {
		this.connotread = connotread;
	}

	public void setConsultate(int consultate) {
		this.consultate = consultate;
	}

	public void setContainFreight(int containFreight) {
		this.containFreight = containFreight;
	}

	public void setDengjis(int dengjis) {
		this.dengjis = dengjis;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setEmergency(int emergency) {
		this.emergency = emergency;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setHiddennum(int hiddennum) {
		this.hiddennum = hiddennum;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIllegitmacy(int illegitmacy) {
		this.illegitmacy = illegitmacy;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}
	public void setIsSplit(int isSplit) {
		this.isSplit = isSplit;
	}
	public void setIsTuijian(int isTuijian) {
		this.isTuijian = isTuijian;
	}
	public void setIscheck(boolean checked) {
		this.checked = checked;
	}

	public void setIsdivide(int isdivide) {
		this.isdivide = isdivide;
	}
	public void setIsmanage(boolean manage) {
		this.manage = manage;
	}
	public void setIsshelf(int isshelf) {
		this.isshelf = isshelf;
	}
	public void setIssue(Timestamp issue) {
		this.issue = issue;
	}

	public void setOpen(int open) {
		this.open = open;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceId(int priceId) {
		this.priceId = priceId;
	}
	public void setPrices(String prices) {
		this.prices = prices;
	}
	public void setPricesort(double pricesort) {
		this.pricesort = pricesort;
	}
	public void setProdate(Date prodate) {
		this.prodate = prodate;
	}
	public void setProductDate(String productDate) {
		this.productDate = productDate;
	}
	public void setProductSort(int productSort) {
		this.productSort = productSort;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public void setProductstockid(int productstockid) {
		this.productstockid = productstockid;
	}
	public void setPropath(String propath) {
		this.propath = propath;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRootuserid(int rootuserid) {
		this.rootuserid = rootuserid;
	}
	public void setSaleoffline(double saleoffline) {
		this.saleoffline = saleoffline;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStock(double stock) {
		this.stock = stock;
	}
	public void setStoreaddress(String storeaddress) {
		this.storeaddress = storeaddress;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotaleach(double totaleach) {
		this.totaleach = totaleach;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setXianghao(String xianghao) {
		this.xianghao = xianghao;
	}

}
