/*
 * One bill entry: its id and row id, the amount as a double, remarks, the bill date as text in the
 * form shown in the field comment, the parent and child budget items by id and name, and a link.
 * These are plain fields with getters and setters. The int ids read 0 until they are set.
 */
package com.lorvalin.NJJ.bean;

/** 拿书记明细数据集
 */
public class NoteDetailModel {

	/**
	 * ID
	 */
	private int ID;
	
	/**
	 * 行ID
	 */
	private int RowID;
	
	/**
	 * 金额
	 */
	private double Amount;
	
	/**
	 * 备注
	 */
	private String Remarks;
	
	/**
	 * 账单日期 2014-08-09 23:59:59
	 */
	private String BillDate;
	
	/**
	 * 父项目预算ID
	 */
	private int PBudgetID;

	/**
	 * 父项目预算名称
	 */
	private String PBudgetName;
	
	/**
	 * 子项目预算ID
	 */
	private int CBudgetID;
	
	/**
	 * 子项目预算名称
	 */
	private String CBudgetName;
	
	/**
	 * 链接 本信息预留的链接
	 */
	private String GoToUrl;

	public int getRowID() {
		return RowID;
	}

	public void setRowID(int rowID) {
		RowID = rowID;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	/**
	 * Returns the date text exactly as stored; its format is never checked or parsed here.
	 */
	public String getBillDate() {
		return BillDate;
	}

	public void setBillDate(String billDate) {
		BillDate = billDate;
	}

	public int getPBudgetID() {
		return PBudgetID;
	}

	public void setPBudgetID(int pBudgetID) {
		PBudgetID = pBudgetID;
	}

	public String getPBudgetName() {
		return PBudgetName;
	}

	public void setPBudgetName(String pBudgetName) {
		PBudgetName = pBudgetName;
	}

	public int getCBudgetID() {
		return CBudgetID;
	}

	public void setCBudgetID(int cBudgetID) {
		CBudgetID = cBudgetID;
	}

	public String getCBudgetName() {
		return CBudgetName;
	}

	public void setCBudgetName(String cBudgetName) {
		CBudgetName = cBudgetName;
	}

	public String getGoToUrl() {
		return GoToUrl;
	}

	public void setGoToUrl(String goToUrl) {
		GoToUrl = goToUrl;
	}
	
	
}
